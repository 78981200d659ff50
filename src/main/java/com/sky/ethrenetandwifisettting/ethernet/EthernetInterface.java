/*
 * Shared ethernet contract that EthernetSetting fills per SDK level; the getters return address
 * strings or null, and getSavedConfig returns an untyped NetworkConnetInfo or null.
 */
package com.sky.ethrenetandwifisettting.ethernet;

import android.net.LinkProperties;

public interface EthernetInterface {
	String getIpAddress(LinkProperties mLinkProperties);
    String getNetMask(LinkProperties mLinkProperties);
    String getGateway(LinkProperties mLinkProperties);
    String getDns(LinkProperties mLinkProperties);
    String getDns2(LinkProperties mLinkProperties);
    String getMac();
    boolean connectNetwork(NetworkConnetInfo info);
    boolean disconnect();
 	boolean isCableConnected();
 	Object getSavedConfig();
}
