package com.lorvirel.cross.tv.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network identity of the TV: its LAN address (shown on the pairing screen and sent in the QR
 * request) and its MAC address (the device number of the ad request).
 */
public class DeviceInfo {

	/**
	 * 获取本机IPv4地址，无网络时返回空字符串
	 */
	public static String getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LogUtil.error("DeviceInfo", e.getMessage());
		}
		return "";
	}

	/**
	 * 获取MAC地址（优先有线网卡），取不到时返回空字符串
	 */
	public static String getMacAddress(Context context) {
		String[] names = {"eth0", "wlan0"};
		for (String name : names) {
			try {
				NetworkInterface ni = NetworkInterface.getByName(name);
				byte[] mac = ni == null ? null : ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						if (sb.length() > 0) {
							sb.append(':');
						}
						sb.append(String.format("%02x", b));
					}
					return sb.toString();
				}
			} catch (Exception e) {
				LogUtil.error("DeviceInfo", e.getMessage());
			}
		}
		return "";
	}
}
