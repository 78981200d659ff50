/*
 * Stand-in for the TV's vendor ethernet config (com.mstar.android.ethernet), a device framework
 * that no registry serves: a plain holder with only the members that Ethernet4Manager calls.
 */
package com.mstar.android.ethernet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class EthernetDevInfo {
	private String mIfName;
	private String mConnectMode;
	private String mIpAddress;
	private String mNetMask;
	private String mRouteAddr;
	private String mDnsAddr;
	private String mDns2Addr;

	public String getIfName() {
		return mIfName;
	}

	public void setIfName(String ifName) {
		mIfName = ifName;
	}

	public String getConnectMode() {
		return mConnectMode;
	}

	public void setConnectMode(String connectMode) {
		mConnectMode = connectMode;
	}

	public String getIpAddress() {
		return mIpAddress;
	}

	public void setIpAddress(String ipAddress) {
		mIpAddress = ipAddress;
	}

	public String getNetMask() {
		return mNetMask;
	}

	public void setNetMask(String netMask) {
		mNetMask = netMask;
	}

	public String getRouteAddr() {
		return mRouteAddr;
	}

	public void setRouteAddr(String routeAddr) {
		mRouteAddr = routeAddr;
	}

	public String getDnsAddr() {
		return mDnsAddr;
	}

	public void setDnsAddr(String dnsAddr) {
		mDnsAddr = dnsAddr;
	}

	public String getDns2Addr() {
		return mDns2Addr;
	}

	public void setDns2Addr(String dns2Addr) {
		mDns2Addr = dns2Addr;
	}

	/**
	 * This machine's hardware address of the interface, as sysfs gives it, or null when it has none.
	 */
	public String getMacAddress(String ifName) {
		try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + ifName + "/address"))) {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
