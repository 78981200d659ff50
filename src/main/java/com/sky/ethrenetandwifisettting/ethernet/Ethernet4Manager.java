/*
 * Reads and writes the wired connection's settings through the vendor EthernetManager singleton
 * instead of the live link. As a result, every getter ignores its LinkProperties argument. Each
 * getter takes the saved EthernetDevInfo from getEthernetDevInfo and returns null when there is
 * none. connectNetwork builds a fresh "eth0" config in DHCP or manual mode, pushes it with
 * updateDevInfo and then blocks for two seconds. disconnect turns the device off and polls
 * isEnable until the state is no longer 2. The manager field is fetched again whenever it is found
 * null.
 */
package com.sky.ethrenetandwifisettting.ethernet;

import android.net.LinkProperties;
import android.util.Log;

import com.mstar.android.ethernet.EthernetDevInfo;
import com.mstar.android.ethernet.EthernetManager;

public class Ethernet4Manager implements EthernetInterface {
	private EthernetManager mEthernetManager;
	public Ethernet4Manager(){
		mEthernetManager = EthernetManager.getInstance();
	}
	
	/**
	 * A null manager and a missing saved config both end as null, and each getter passes that null
	 * straight to its caller.
	 */
	private EthernetDevInfo getEthernetDevInfo(){
		EthernetDevInfo devinfo = null;
		if (mEthernetManager == null) {
			Log.e(InterAddressUtil.TAG, "mEthernetManager is null.\n");
			mEthernetManager = EthernetManager.getInstance();
		}

		if (mEthernetManager != null) {
			if ((devinfo = mEthernetManager.getSavedConfig()) == null) {
				Log.e(InterAddressUtil.TAG, "devInfo is null.\n");
				devinfo = null;
			}
		}
		return devinfo;
	}
	@Override
	public String getIpAddress(LinkProperties mLinkProperties) {	
		
		// The values come from the saved configuration, so they can differ from what the link is
		// actually using.
		EthernetDevInfo devinfo = getEthernetDevInfo();
		return devinfo == null ? null : devinfo.getIpAddress();
	}

	@Override
	public String getNetMask(LinkProperties mLinkProperties) {
		EthernetDevInfo devinfo = getEthernetDevInfo();
		return devinfo == null ? null : devinfo.getNetMask();
	}

	@Override
	public String getGateway(LinkProperties mLinkProperties) {
		EthernetDevInfo devinfo = getEthernetDevInfo();
		return devinfo == null ? null : devinfo.getRouteAddr();
	}

	@Override
	public String getDns(LinkProperties mLinkProperties) {
		EthernetDevInfo devinfo = getEthernetDevInfo();
		return devinfo == null ? null : devinfo.getDnsAddr();
	}

	@Override
	public String getDns2(LinkProperties mLinkProperties) {
		EthernetDevInfo devinfo = getEthernetDevInfo();
		return devinfo == null ? null : devinfo.getDns2Addr();
	}

	@Override
	public String getMac() {
		EthernetDevInfo devinfo = getEthernetDevInfo();
		// The MAC is always read for the fixed interface name "eth0", whatever the saved config's
		// ifName is.
		return devinfo == null ? null : devinfo.getMacAddress("eth0");
	}

	/**
	 * Only DHCP and STATIC build a config; a null info, a null mode or UNASSIGNED leaves
	 * isInitialize false, so nothing is sent and false is returned.
	 */
	@Override
	public boolean connectNetwork(NetworkConnetInfo info) {
		boolean result = false;
		EthernetDevInfo edinfo = new EthernetDevInfo();
		boolean isInitialize = false;
		if(info != null){
			// In DHCP mode only the interface name and mode are set; the address fields keep
			// whatever the new EthernetDevInfo holds.
			if(NetworkConnetInfo.TCIpAssignment.DHCP.equals(info.conectMode)){
				edinfo.setIfName("eth0");
				edinfo.setConnectMode("dhcp");
				isInitialize = true;
			}else if(NetworkConnetInfo.TCIpAssignment.STATIC.equals(info.conectMode)){
				edinfo.setIfName("eth0");
				// Static mode is written as "manual"; getSavedConfig maps any mode other than
				// "dhcp" back to STATIC.
				edinfo.setConnectMode("manual");
				edinfo.setIpAddress(info.ipAddress);
				edinfo.setRouteAddr(info.gateway);
				edinfo.setNetMask(info.netMask);
				edinfo.setDnsAddr(info.dns);
				edinfo.setDns2Addr(info.dns2);
				isInitialize = true;
			}
		}
		Log.d(InterAddressUtil.TAG, "-----EthernetDevInfo--->>" + edinfo.toString());
		if(isInitialize){
			if(mEthernetManager == null){
				mEthernetManager = EthernetManager.getInstance();
			}
			mEthernetManager.updateDevInfo(edinfo);	
			result = true;
			try {
				// The caller waits two seconds after the update before getting true; an interrupt
				// only shortens the wait and the result stays true.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public boolean isEnable(){
		boolean rtn = false;
		if (mEthernetManager == null) {
			mEthernetManager = EthernetManager.getInstance();
		}
		// State 2 means the ethernet device is enabled
		if(mEthernetManager != null){
			// Any state other than 2, or a manager that is still null, gives false.
			if(EthernetManager.getInstance().getState() == 2){
				rtn = true;
			}else{
				rtn = false;
			}
		}
		return rtn;
	}
	
	@Override
	public boolean disconnect() {
		if (mEthernetManager == null) {
			mEthernetManager = EthernetManager.getInstance();
		}
		if(mEthernetManager != null){
			mEthernetManager.setEnabled(false);
		}
		// Polls every 10 ms with no time limit, so this returns only once the state leaves 2, and
		// it always returns true.
		while(isEnable()){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public boolean isCableConnected() {
		if(mEthernetManager == null){
			mEthernetManager = EthernetManager.getInstance();
		}
		// The manager reports the cable as an int, and only the value 1 counts as connected.
		boolean rtn =  (1 == mEthernetManager.isCableConnected()); 
		Log.d(InterAddressUtil.TAG, "---isCableConnected--->>" + rtn);
		return rtn;
	}



	@Override
	public Object getSavedConfig() {
		// With no saved config, the returned NetworkConnetInfo has every field null, conectMode
		// included.
		EthernetDevInfo edi = EthernetManager.getInstance().getSavedConfig();
		NetworkConnetInfo rtn = new NetworkConnetInfo();
		if(edi != null){
			rtn.ipAddress = edi.getIpAddress();
			
			rtn.netMask = edi.getNetMask();
			rtn.gateway = edi.getRouteAddr();
			rtn.mac = edi.getMacAddress("eth0");
			rtn.dns = edi.getDnsAddr();
			rtn.dns2 = edi.getDns2Addr();
			rtn.conectMode = "dhcp".equals(edi.getConnectMode()) ? NetworkConnetInfo.TCIpAssignment.DHCP : NetworkConnetInfo.TCIpAssignment.STATIC;
			rtn.ifName = edi.getIfName();
		}
		
		Log.i(InterAddressUtil.TAG, "getSavedConfig::" + "ipAddress = " + rtn.ipAddress + "\n" 
				+ "netMask = " + rtn.netMask + "\n"
				+ "gateway = " + rtn.gateway + "\n" 
				+ "mac = " + rtn.mac + "\n" 
				+ "dns = " + rtn.dns + "\n"
				+ "dns2 = " + rtn.dns2 + "\n" 
				+ "connectMode = " + rtn.conectMode + "\n"
				+ "ifName = " + rtn.ifName
		);
		return rtn;
	}
}
