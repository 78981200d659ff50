/*
 * Derives ethernet values for API 21 and later from a live LinkProperties through InterAddressUtil
 * helpers. The MAC and cable state come from files under /sys/class/net. connectNetwork,
 * disconnect and getSavedConfig do no work and return true, false and null whatever is passed.
 * Only the Context is kept, for the cable check.
 */
package com.sky.ethrenetandwifisettting.ethernet;

import android.content.Context;
import android.net.LinkProperties;
import android.util.Log;

import java.util.List;

public class Ethernet5Mannager implements EthernetInterface{
	private Context mContext;
	
	public Ethernet5Mannager(Context context){
		mContext = context;
	}
	/**
	 * A null LinkProperties is logged and gives null.
	 */
	@Override
	public String getIpAddress(LinkProperties mLinkProperties) {
		String ipAddress = null;
		if(mLinkProperties == null){
			Log.e(InterAddressUtil.TAG, "LinkProperties is null.\n");
		}else{
			ipAddress = InterAddressUtil.getIpAddress(mLinkProperties);
		}
		return ipAddress;
	}

	@Override
	public String getNetMask(LinkProperties mLinkProperties) {
		String netMask = null;
		if(mLinkProperties == null){
			Log.e(InterAddressUtil.TAG, "LinkProperties is null.\n");
		}else{
			// The netmask is built from the IPv4 prefix length, so a prefix of 24 gives
			// 255.255.255.0.
			netMask = InterAddressUtil.getEthernetMark(mLinkProperties);
		}
		return netMask;
	}

	@Override
	public String getGateway(LinkProperties mLinkProperties) {
		String Gateway = null;
		if(mLinkProperties == null){
			Log.e(InterAddressUtil.TAG, "LinkProperties is null.\n");
		}else{
			Gateway = InterAddressUtil.getGateWay(mLinkProperties);
		}
		return Gateway;
	}

	@Override
	public String getDns(LinkProperties mLinkProperties) {
		String dns = null;
		if(mLinkProperties == null){
			Log.e(InterAddressUtil.TAG, "LinkProperties is null.\n");
		}
		// This runs even after the null log above; getDns returns null for a null link, and the
		// next check turns that into a null result.
		List<String> dnslist = InterAddressUtil.getDns(mLinkProperties);
		// Takes the first DNS server, and an empty list gives null.
		if(dnslist == null || dnslist.size() <= 0){
			Log.e(InterAddressUtil.TAG, "get DNS is null.\n");
			dns = null;
		}else{
			dns = dnslist.get(0);
		}
		return dns;
	}

	@Override
	public String getDns2(LinkProperties mLinkProperties) {
		String dns = null;
		if(mLinkProperties == null){
			Log.e(InterAddressUtil.TAG, "LinkProperties is null.\n");
		}
		List<String> dnslist = InterAddressUtil.getDns(mLinkProperties);
		// A second server needs at least two entries, so a link with one DNS server gives null
		// here.
		if(dnslist == null || dnslist.size() <= 1){
			Log.e(InterAddressUtil.TAG, "get DNS is null.\n");
			dns = null;
		}else{
			dns = dnslist.get(1);
		}
		return dns;
	}

	@Override
	public String getMac() {
		return InterAddressUtil.getMacAddress("eth0");
	}

	@Override
	public boolean connectNetwork(NetworkConnetInfo info) {
		
		return true;
	}
	@Override
	public boolean disconnect() {
		
		return false;
	}
	@Override
	public boolean isCableConnected() {
		// An operstate of "up" gives true and "down" gives false. For "unknown", the result
		// depends on whether the ethernet NetworkInfo is available. A failed read gives false.
		boolean rtn = InterAddressUtil.getEthernetCable(mContext);
		Log.d(InterAddressUtil.TAG, "isCableConnected---->>" + rtn);
		return rtn;
	}
	@Override
	public Object getSavedConfig() {
		return null;
	}
	

}
