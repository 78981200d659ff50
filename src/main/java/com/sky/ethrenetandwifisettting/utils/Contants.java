/*
 * Shared constants for the module: a debug flag, the log tag, Handler message codes that report
 * Wi-Fi and Ethernet events, and network type values that choose which rows the network info view
 * builds.
 */
package com.sky.ethrenetandwifisettting.utils;

/**
 * 用来提取模块共有的静态变量
 */
public class Contants {
    public static final boolean DUG = true;
    /*************************
     * 常量定义
     *****************************/
    public static final String TAG = "Ethernet";
    /**
     * Message codes 1 to 9 are sent as Handler "what" values, for example WIFI_CONNET_FAILE
     * through sendEmptyMessage.
     */
    public static final int ETHERNET_CONNET_FAILE = 1;
    public static final int WIFI_NOFOUND_TARGET_AP = 2;
    public static final int WIFI_CONNET_FAILE = 3;
    public static final int WIFI_UPDATE_WIFIINFO = 4;
    public static final int WIFI_CONNECTING_STATE = 5;
    public static final int ETHERNET_UPDATE_INFO = 6;
    public static final int ETHERNET_CABLE_INFO = 7;
    public static final int NETWORK_CONNECT_INFO = 8;
    public static final int WIFI_OPEN_FAILE = 9;


    /**
     * These type values are separate from the message codes above even though 1 and 2 appear in
     * both sets.
     */
    public static final int TYPE_ETHERNET = 1;
    public static final int TYPE_WIFI = 2;


}
