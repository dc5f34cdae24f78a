/*
 * Carries a device's authorization details for a connection: OS, app and SDK versions, system and
 * app languages, brand, location names and codes from country down to street, a boot-activation
 * value, bind token and user, device fingerprint, number and version code, eth0 and wlan0
 * addresses, and free-form extra info. It is a plain serializable bean with a getter and setter
 * per field, and WsConnInfo holds one as its authInfoDTO. Every field starts null except
 * iotSdkVersion, which defaults to "1.2.0".
 */
package tv.huan.iot.dto;

import java.io.Serializable;

/**
 * 连接的授权信息
 */
public class AuthInfoDTO implements Serializable {

    /**
     * 操作系统版本
     */
    private String appDeviceVersion;
    /**
     * 应用版本
     */
    private String appVersion;
    /**
     * 设备语言
     */
    private String appSystemLanguage;
    /**
     * 应用语言
     */
    private String appLanguage;
    /**
     * 设备品牌
     */
    private String appDeviceBrand;
    /**
     * sdk版本号
     */
    private String appSdkVersion;
    /**
     * 国家中文名
     */
    private String appDeviceCountry;
    /**
     * 国家英文名
     */
    private String appDeviceCountryCode;
    /**
     * 省份中文名
     */
    private String appDeviceProvince;
    /**
     * 省份英文名
     */
    private String appDeviceProvinceCode;
    /**
     * 城市中文名
     */
    private String appDeviceCity;
    /**
     * 城市英文名
     */
    private String appDeviceCityCode;
    /**
     * 区县中文名
     */
    private String appDeviceDistrict;
    /**
     * 区县英文名
     */
    private String appDeviceDistrictCode;
    /**
     * 乡镇中文名
     */
    private String appDeviceStreet;
    /**
     * 乡镇英文名
     */
    private String appDeviceStreetCode;
    /**
     * 开机激活
     */
    private String appActive;

    /**
     * token
     */
    private String bindToken;
    /**
     * 设备指纹
     */
    private String deviceId;

    /**
     * 设备号码
     */
    private String deviceNum;
    /**
     * 版本号
     */
    private String deviceVerCode;
    /**
     * IOT sdk版本
     */
    private String iotSdkVersion = "1.2.0";

    /**
     * 盒子绑定的用户
     */
    private String bindUser;

    /**
     * eth0 物理地址
     */
    private String ethMac ;

    /**
     * wlan0 物理地址
     */
    private String wifiMac;

    /**
     * 其它信息
     */
    private String otherInfo;

    /**
     * Leaves every field null apart from iotSdkVersion, so callers fill the object through the
     * setters.
     */
    public AuthInfoDTO() {
    }

    public String getAppActive() {
        return appActive;
    }

    public String getAppDeviceBrand() {
        return appDeviceBrand;
    }

    /**
     * Each location level has a name field and a separate Code field; setting one never fills the
     * other, so both must be set to keep them in step.
     */
    public String getAppDeviceCity() {
        return appDeviceCity;
    }

    public String getAppDeviceCityCode() {
        return appDeviceCityCode;
    }

    public String getAppDeviceCountry() {
        return appDeviceCountry;
    }

    public String getAppDeviceCountryCode() {
        return appDeviceCountryCode;
    }

    public String getAppDeviceDistrict() {
        return appDeviceDistrict;
    }

    public String getAppDeviceDistrictCode() {
        return appDeviceDistrictCode;
    }

    public String getAppDeviceProvince() {
        return appDeviceProvince;
    }

    public String getAppDeviceProvinceCode() {
        return appDeviceProvinceCode;
    }

    public String getAppDeviceStreet() {
        return appDeviceStreet;
    }

    public String getAppDeviceStreetCode() {
        return appDeviceStreetCode;
    }

    public String getAppDeviceVersion() {
        return appDeviceVersion;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getAppSdkVersion() {
        return appSdkVersion;
    }

    public String getAppSystemLanguage() {
        return appSystemLanguage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The bind token is its own field, apart from the accessToken kept in WsConnInfo and MsgDTO.
     */
    public String getBindToken() {
        return bindToken;
    }

    public String getBindUser() {
        return bindUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getDeviceVerCode() {
        return deviceVerCode;
    }

    /**
     * ethMac and wifiMac are returned exactly as stored; no format check is applied on either
     * side.
     */
    public String getEthMac() {
        return ethMac;
    }

    /**
     * Returns "1.2.0" unless setIotSdkVersion replaced it, possibly with null.
     */
    public String getIotSdkVersion() {
        return iotSdkVersion;
    }

    /**
     * A free-form string with no structure enforced by this class.
     */
    public String getOtherInfo() {
        return otherInfo;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    /**
     * Like every setter here, this stores the value as given, null included, with no validation.
     */
    public void setAppActive(String appActive) {
        this.appActive = appActive;
    }

    public void setAppDeviceBrand(String appDeviceBrand) {
        this.appDeviceBrand = appDeviceBrand;
    }

    public void setAppDeviceCity(String appDeviceCity) {
        this.appDeviceCity = appDeviceCity;
    }

    public void setAppDeviceCityCode(String appDeviceCityCode) {
        this.appDeviceCityCode = appDeviceCityCode;
    }

    public void setAppDeviceCountry(String appDeviceCountry) {
        this.appDeviceCountry = appDeviceCountry;
    }

    public void setAppDeviceCountryCode(String appDeviceCountryCode) {
        this.appDeviceCountryCode = appDeviceCountryCode;
    }

    public void setAppDeviceDistrict(String appDeviceDistrict) {
        this.appDeviceDistrict = appDeviceDistrict;
    }

    public void setAppDeviceDistrictCode(String appDeviceDistrictCode) {
        this.appDeviceDistrictCode = appDeviceDistrictCode;
    }

    public void setAppDeviceProvince(String appDeviceProvince) {
        this.appDeviceProvince = appDeviceProvince;
    }

    public void setAppDeviceProvinceCode(String appDeviceProvinceCode) {
        this.appDeviceProvinceCode = appDeviceProvinceCode;
    }

    public void setAppDeviceStreet(String appDeviceStreet) {
        this.appDeviceStreet = appDeviceStreet;
    }

    public void setAppDeviceStreetCode(String appDeviceStreetCode) {
        this.appDeviceStreetCode = appDeviceStreetCode;
    }

    public void setAppDeviceVersion(String appDeviceVersion) {
        this.appDeviceVersion = appDeviceVersion;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    /**
     * appSdkVersion and iotSdkVersion are independent fields; changing one leaves the other as it
     * was.
     */
    public void setAppSdkVersion(String appSdkVersion) {
        this.appSdkVersion = appSdkVersion;
    }

    public void setAppSystemLanguage(String appSystemLanguage) {
        this.appSystemLanguage = appSystemLanguage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceVerCode(String deviceVerCode) {
        this.deviceVerCode = deviceVerCode;
    }

    public void setEthMac(String ethMac) {
        this.ethMac = ethMac;
    }

    /**
     * Overrides the "1.2.0" default; passing null makes getIotSdkVersion return null.
     */
    public void setIotSdkVersion(String iotSdkVersion) {
        this.iotSdkVersion = iotSdkVersion;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }
}
