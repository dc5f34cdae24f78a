package com.syvovio.appstore.utils;

/**
 * 渠道号相关操作
 */
@Deprecated
public class ChannelUtil extends com.lorvirel.appstore.utils.ChannelUtil {

}
