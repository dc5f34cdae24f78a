/*
 * A mutable holder of init settings whose setters return this, so calls can be chained.
 * MobAnalysisClient.init reads it through the getters. Every field starts null, and init treats
 * null and empty alike by checking with TextUtils.isEmpty.
 */
package com.data.analysis;

import androidx.annotation.Keep;

@Keep
public class MobConfigBuilder {
    //app的主键
    private String appkey;
    //用户的唯一标识
    private String userid;
    //应用安装来源
    private String source;
    //接入端的类型
    private String clienttype;
    //渠道
    private String channel;
    //用于区分用户
    private String distinctId;
    /**
     * When non-empty, init copies it into Constant.DNUM instead of preferences.
     */
    private String dnum;
    // 城市
    private String city;
    // 省份
    private String province;
    //生产商
    private String manufacurer;

    public String getAppkey() {
        return appkey;
    }

    public String getUserid() {
        return userid;
    }

    public String getSource() {
        return source;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getChannel() {
        return channel;
    }

    public String getDistinctId() {
        return this.distinctId;
    }

    public String getDnum() {
        return dnum;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The only required value: if it is null or empty, init logs and returns without doing
     * anything else.
     */
    public MobConfigBuilder setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public MobConfigBuilder setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public MobConfigBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public MobConfigBuilder setClienttype(String clienttype) {
        this.clienttype = clienttype;
        return this;
    }

    public MobConfigBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * When unset, init requests config with the device id. A non-empty value that differs from a
     * non-empty stored one makes init set user_change.
     */
    public MobConfigBuilder setDistinctId(String distinctId) {
        this.distinctId = distinctId;
        return this;
    }

    public MobConfigBuilder setDnum(String dnum) {
        this.dnum = dnum;
        return this;
    }

    public MobConfigBuilder setCity(String city) {
        this.city = city;
        return this;
    }

    public MobConfigBuilder setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getManufacurer() {
        return manufacurer;
    }

    /**
     * When non-empty, init copies it into Constant.MANUFACTURER.
     */
    public MobConfigBuilder setManufacurer(String manufacurer) {
        this.manufacurer = manufacurer;
        return this;
    }

}
