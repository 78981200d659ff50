package com.sky.ethrenetandwifisettting.ethernet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class InterAddressUtil {
	public static final boolean DBG = true;
    public static final String TAG = "Ethernet";
   
    /**
     * Reads the whole file as text in 1024-char chunks. A missing or unreadable path throws
     * IOException to the caller.
     */
    public static String loadFileAsString(String filePath) throws java.io.IOException{
    	StringBuffer fileData = new StringBuffer();  
    	BufferedReader reader = new BufferedReader(new FileReader(filePath));  
    	char[] buf = new char[1024];  
    	int numRead=0;  
    	while((numRead=reader.read(buf)) != -1){  
    	    String readData = String.valueOf(buf, 0, numRead);  
    	    fileData.append(readData);  
    	}  
    	reader.close();  
    	return fileData.toString();
    }
    
    /**
     * Get Mac Adress of inerface
     * @param inerfaceName Interface name
     */
    @SuppressLint("DefaultLocale")
	public static String getMacAddress(String inerfaceName){
    	String rtn = null;
    	try {
			// Uppercases and keeps the first 17 chars, the length of "AA:BB:CC:DD:EE:FF", which
			// drops the trailing newline. Content shorter than 17 chars throws
			// StringIndexOutOfBoundsException, which this catch does not cover.
			rtn = loadFileAsString("/sys/class/net/" +inerfaceName+ "/address")    
			        .toUpperCase().substring(0, 17);
		} catch (IOException e) {
			e.printStackTrace();
			rtn = null;
		}
    	return rtn;
    }
    
    public static boolean getEthernetCable(Context context){
    	boolean result = false;
    	try {
			// Matches operstate by substring, testing "up" first. Any other value leaves the
			// result false. "unknown" falls back to whether ConnectivityManager reports ethernet
			// as available.
			String operatorState = loadFileAsString("/sys/class/net/eth0/operstate").toLowerCase();
			Log.d(InterAddressUtil.TAG, "--getEthernetCable-->>>>"+operatorState);
			if (operatorState.contains("up")) {
				result = true;
			}else if (operatorState.contains("down")) {
				result = false;
			}else if (operatorState.contains("unknown")) {
				ConnectivityManager connectivityManager =
						(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo nwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				
				if (nwInfo == null) {
					result = false;
				}else {
					if (nwInfo.isAvailable()) {
						result = true;
					}else {
						result = false;
					}
				}
			
			}
			Log.d(InterAddressUtil.TAG, "--getEthernetCable---result-1111>>>>"+result);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	Log.d(InterAddressUtil.TAG, "--getEthernetCable---result-222>>>>"+result);
    	return result;
    }
    
    /**
     * DNS servers of the link, in order; null for a null link.
     */
    @SuppressLint("NewApi")
	public static List<String> getDns(LinkProperties linkProperties){
		if(linkProperties == null){
			return null;
		}
		List<String> dnsList = new ArrayList<String>();
		for(InetAddress dns : linkProperties.getDnsServers()){
			dnsList.add(dns.getHostAddress());
		}
		return dnsList;
	}
	
    /**
     * Gateway of the link's IPv4 default route, or null when it has none.
     */
    @SuppressLint("NewApi")
	public static String getGateWay(LinkProperties linkProperties){
		for(RouteInfo route : linkProperties.getRoutes()){
			if(route.isDefaultRoute() && route.getGateway() instanceof Inet4Address){
				return route.getGateway().getHostAddress();
			}
		}
		return null;
	}
	
	/**
	 * The link's IPv4 address; IPv6 addresses are passed over.
	 */
	@SuppressLint("NewApi")
	private static LinkAddress getIpv4LinkAddress(LinkProperties linkPorProperties){
		for(LinkAddress linkAddress : linkPorProperties.getLinkAddresses()){
			if(linkAddress.getAddress() instanceof Inet4Address){
				return linkAddress;
			}
		}
		return null;
	}
	
	@SuppressLint("NewApi")
	public static String getIpAddress(LinkProperties linkPorProperties){
		LinkAddress linkAddress = getIpv4LinkAddress(linkPorProperties);
		return linkAddress == null ? null : linkAddress.getAddress().getHostAddress();
	}

	/**
	 * Netmask of the link's IPv4 address, from its prefix length.
	 */
	@SuppressLint("NewApi")
	public static String getEthernetMark(LinkProperties linkPorProperties){
		LinkAddress linkAddress = getIpv4LinkAddress(linkPorProperties);
		return linkAddress == null ? null
				: intToInetAddress(prefixLengthToNetmaskInt(linkAddress.getPrefixLength())).getHostAddress();
	}
	
	/** 
	* Convert a IPv4 prefix length to a netmask integer in host byte order. 
	* For example: a prefix length of 24 gives the netmask 255.255.255.0 
	*/ 
	private static int prefixLengthToNetmaskInt(int prefixLength) 
	                                  throws IllegalArgumentException { 
	     // Worked example for prefix 24: 0xffffffff << 8 = 0xFFFFFF00; reversed this is
	     // 0x00FFFFFF, which intToInetAddress turns into 255.255.255.0. For prefix 0 the shift
	     // distance is 32, which Java reduces mod 32 to 0, so the value stays 0xffffffff.
	     if (prefixLength < 0 || prefixLength > 32) { 
	         throw new IllegalArgumentException("Invalid prefix length (0 <= " 
	                                                 + "prefix <= 32)"); 
	     } 
	     // Shift the int -1 by (32 - prefixLength). 
	     // -1 is just the sequence of 32 bits that are set. 
	     // Ex. prefixLengthToNetmaskBits(8) should give 11111111000000000000000000000000 
	     // which is the integer value (-1 << 24) 
	     int value = 0xffffffff << (32 - prefixLength); 
	     // Reverse the byte order so that the least significant byte comes first. 
	     return Integer.reverseBytes(value); 
	} 
	
	/** 
	* Convert a IPv4 address from an integer to an InetAddress. 
	* hostAddress is an int corresponding to the IPv4 address in 
	* host byte order. 
	*/ 
	private static InetAddress intToInetAddress(int hostAddress) { 
	     // Lowest byte comes first, so 0x0100A8C0 becomes 192.168.0.1.
	     byte[] addressBytes = { (byte)(0xff & hostAddress), 
	                             (byte)(0xff & (hostAddress >> 8)), 
	                             (byte)(0xff & (hostAddress >> 16)), 
	                             (byte)(0xff & (hostAddress >> 24)) }; 
	
	     try { 
	         return InetAddress.getByAddress(addressBytes); 
	     } catch (Exception e) { 
	         // The array always has four bytes, a valid IPv4 length, so getByAddress is not
	         // expected to throw.
	         throw new AssertionError(); 
	     } 
	}
    
    
    /**
     * Calls getLinkProperties(int) by reflection with TYPE_ETHERNET. Any failure, such as the
     * method being absent or access denied, is logged and yields null.
     */
    public static LinkProperties getLinkProperties(ConnectivityManager mManager){
    	LinkProperties mLinkProperties = null;
    Method linkPropertries;
		try {
			linkPropertries = ConnectivityManager.class.getDeclaredMethod("getLinkProperties", Integer.TYPE);
			linkPropertries.setAccessible(true);
			mLinkProperties = (LinkProperties) linkPropertries.invoke(mManager, ConnectivityManager.TYPE_ETHERNET);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "---e---->>>>>" + e.getMessage());
		}
    	return mLinkProperties;
    }
}
