/*
 * Models a request made of four nested parts and an action string: user, device, param and
 * developer. Each part is a static nested bean with private fields and paired getters and setters.
 * The outer object keeps the references it is given, so a change made to a bean after it is set
 * shows through the request. No method validates or derives anything; strings that are never set
 * stay null and numbers stay 0.
 */
package com.lorvirel.cross.tv.json;

public class BdvertRequest {

    /**
     * Each part is null until its setter runs. The nested classes are static, so they are built
     * without an outer instance and attached afterwards.
     */
    private UserBean user;
    private DeviceBean device;
    private ParamBean param;
    private DeveloperBean developer;
    /**
     * action is a free string; this class defines no list of allowed values.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public DeveloperBean getDeveloper() {
        return developer;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public ParamBean getParam() {
        return param;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeveloper(DeveloperBean developer) {
        this.developer = developer;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Two strings name the channel and advert codes; rows and start are ints with no range check,
     * so zero or negative values are accepted.
     */
    public static class ParamBean {
        private String channelCode;
        private String advertCode;
        private int rows;
        private int start;

        public String getAdvertCode() {
            return advertCode;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public int getRows() {
            return rows;
        }

        public int getStart() {
            return start;
        }

        public void setAdvertCode(String advertCode) {
            this.advertCode = advertCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    /**
     * All four device fields are strings, mac included, and none of them is checked for format.
     */
    public static class DeviceBean {
        private String dnum;
        private String mac;
        private String model;
        private String clientType;

        public String getClientType() {
            return clientType;
        }

        public String getDnum() {
            return dnum;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setDnum(String dnum) {
            this.dnum = dnum;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /**
     * userId is the only numeric field and defaults to 0. Longitude and latitude are strings, so
     * any text passes and no coordinate range is enforced.
     */
    public static class UserBean {
        private String baiduId;
        private String umengId;
        private long userId;
        private String province;
        private String city;
        private String appId;
        private String longitude;
        private String latitude;

        public String getAppId() {
            return appId;
        }

        public String getBaiduId() {
            return baiduId;
        }

        public String getCity() {
            return city;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public String getUmengId() {
            return umengId;
        }

        public long getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBaiduId(String baiduId) {
            this.baiduId = baiduId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUmengId(String umengId) {
            this.umengId = umengId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Holds developer credentials and app version. secretkey and apikey are plain strings kept as
     * set, vername is text and vercode is a long.
     */
    public static class DeveloperBean {
        private String secretkey;
        private String packagename;
        private String vername;
        private long vercode;
        private String apikey;

        public String getApikey() {
            return apikey;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public long getVercode() {
            return vercode;
        }

        public String getVername() {
            return vername;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public void setSecretkey(String secretkey) {
            this.secretkey = secretkey;
        }

        public void setVercode(long vercode) {
            this.vercode = vercode;
        }

        public void setVername(String vername) {
            this.vername = vername;
        }
    }
}
