/*
 * Chooses an EthernetInterface implementation by SDK level in the constructor and forwards calls
 * to it. A connect attempt without an implementation, or with no cable, is reported to the caller
 * through handler messages. The getters fall back to placeholder strings when no implementation is
 * set.
 */
package com.sky.ethrenetandwifisettting.ethernet;

import android.content.Context;
import android.net.LinkProperties;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.sky.ethrenetandwifisettting.utils.Contants;

public class EthernetSetting {
	/**
	 * Cached by getInstance; the public constructor can still create other instances.
	 */
	public static EthernetSetting instance = null;
	private EthernetInterface mEthernet = null;
	public Handler mHandler;
	public EthernetSetting(Context mContext, Handler hander) {
		int sdkVersion = Build.VERSION.SDK_INT;
		Log.d(InterAddressUtil.TAG, "sdk----->>>>"+sdkVersion + "");
		// Below API 21 the vendor manager path is used, and from 21 up the LinkProperties-based
		// one.
		if(sdkVersion < Build.VERSION_CODES.LOLLIPOP){
			mEthernet = new Ethernet4Manager();
		}else{
			mEthernet = new Ethernet5Mannager(mContext);
		}
		mHandler = hander;
	}
	
	/**
	 * There is no locking, and only the first call's context and handler are kept; later arguments
	 * are ignored.
	 */
	public static EthernetSetting getInstance(Context context, Handler hande){
		if(instance == null){
			instance = new EthernetSetting(context, hande);
		}
		
		return instance;
	}
	
	/**
	 * DHCP Connecting 
	 * @param info Network Info
	 */
	public void dhcpConnect(NetworkConnetInfo info){
		if(mEthernet == null){
			// Sends ETHERNET_CONNET_FAILE and ETHERNET_CABLE_INFO to the handler, so mHandler must be
			// non-null on these branches.
			mHandler.sendEmptyMessage(Contants.ETHERNET_CONNET_FAILE);
		}else if(!mEthernet.isCableConnected()){
			mHandler.sendEmptyMessage(Contants.ETHERNET_CABLE_INFO);
		}else{
			Log.d(InterAddressUtil.TAG, "----dhcpConnect---------");
			// The result of connectNetwork is dropped, so no success or failure message is sent
			// for this branch.
			mEthernet.connectNetwork(info);
		}
	}
	
	public String getIpAddress(LinkProperties mLinkProperties){
		return mEthernet == null ? "0.0.0.0" : mEthernet.getIpAddress(mLinkProperties);
	}
	
	public String getMarkAddress(LinkProperties mLinkProperties){
		return mEthernet == null ? "0.0.0.0" : mEthernet.getNetMask(mLinkProperties);
	}
	
	/**
	 * The LinkProperties argument is unused, and the MAC comes from the implementation's getMac.
	 */
	public String getMacAdrress(LinkProperties mLinkProperties){
		return mEthernet == null ? "00:00:00:00"  : mEthernet.getMac();
	}
	
	public String getGateWay(LinkProperties mLinkProperties){
		return mEthernet == null ? "0.0.0.0" : mEthernet.getGateway(mLinkProperties);
	}
	
	public String getDns(LinkProperties mLinkProperties){
		return mEthernet == null ? "0.0.0.0" : mEthernet.getDns(mLinkProperties);
	}
}
