/*
 * Turns a scan result plus a password into a WifiConfiguration. It first deletes any saved network
 * with the same quoted SSID, then picks key settings from the scan's capabilities string, and
 * finally sets DHCP or static IP assignment through reflection. The reflection targets a hidden
 * field below API 21 and a hidden setter from API 21 on. isExsits supplies the saved-network
 * lookup that createConfig uses before building.
 */
package com.sky.ethrenetandwifisettting.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.sky.ethrenetandwifisettting.ethernet.NetworkConnetInfo;
import com.sky.ethrenetandwifisettting.utils.Contants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class WifiUtils {
    public static WifiConfiguration createConfig(ScanResult scanResult,String pwd,WifiManager mWifiManager,NetworkConnetInfo targetnetinfo){
        WifiConfiguration config=new  WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // An existing saved network with the same SSID is removed by its networkId, so only the
        // config built here remains for that SSID.
        WifiConfiguration tmpconfig=WifiUtils.isExsits(scanResult, mWifiManager);
        if (tmpconfig != null) {
            mWifiManager.removeNetwork(tmpconfig.networkId);
        }
        if (scanResult.SSID != null) {
            Log.d(Contants.TAG,"---scanresult-->>>"+scanResult.SSID);
            // The SSID is wrapped in double quotes, the form WifiConfiguration uses for plain-text
            // names and the form isExsits compares against.
            config.SSID = "\"" + scanResult.SSID + "\"";
        }
        if (scanResult.BSSID != null) {
            config.BSSID = scanResult.BSSID;
        }
        String flags=scanResult.capabilities;
        Log.d(Contants.TAG,"flags----->>>>"+flags);

        // The checks run in order PSK, WEP, then not-EAP. For example, "[WPA2-PSK-CCMP][ESS]"
        // takes the PSK branch, "[WEP][ESS]" takes the WEP branch, "[ESS]" is treated as open, and
        // an EAP-only string gets no key management bits.
        if (flags != null) {
            if (flags.contains("PSK")) {
                // In this branch pwd must be non-null because length() is called on it directly,
                // and an empty password leaves preSharedKey unset.
                if (pwd.length() != 0) {
                    // Exactly 64 hex characters are stored raw as a key, while anything else is
                    // quoted as a passphrase, so abc12345 becomes "abc12345" with the quotes
                    // included.
                    if (pwd.matches("[0-9A-Fa-f]{64}")) {
                        config.preSharedKey = pwd;
                    } else {
                        config.preSharedKey = "\"" + pwd + "\"";
                    }
                }
                config.hiddenSSID = true;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.status = WifiConfiguration.Status.ENABLED;
            } else if (flags.contains("WEP")){
                if (pwd.length() != 0) {
                    int length = pwd.length();
                    // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                    if ((length == 10 || length == 26 || length == 58)&& pwd.matches("[0-9A-Fa-f]*")) {
                        config.wepKeys[0] = pwd;
                    } else {
                        config.wepKeys[0] = '"' + pwd + '"';
                    }
                }
                config.hiddenSSID = true;
                config.wepTxKeyIndex = 0;

                config.allowedKeyManagement
                        .set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms
                        .set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.allowedGroupCiphers
                        .set(WifiConfiguration.GroupCipher.WEP104);
                config.allowedGroupCiphers
                        .set(WifiConfiguration.GroupCipher.WEP40);
                config.allowedGroupCiphers
                        .set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers
                        .set(WifiConfiguration.GroupCipher.CCMP);
            }else if(!flags.contains("EAP")){
                config.hiddenSSID = true;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.status = WifiConfiguration.Status.ENABLED;
            }
        } else {
            config.hiddenSSID = true;
            if(pwd!=null&&pwd.length()!=0) {
                if (pwd.matches("[0-9A-Fa-f]{64}")) {
                    config.preSharedKey = pwd;
                } else {
                    config.preSharedKey = "\"" + pwd + "\"";
                }
            }
        }
        // conectMode must be non-null for equals to be called on it, and a value other than DHCP
        // or STATIC leaves the assignment at its default.
        if(targetnetinfo.conectMode.equals(NetworkConnetInfo.TCIpAssignment.DHCP)){
            setWifiIpAssignment(config, "DHCP");
        }else if(targetnetinfo.conectMode.equals(NetworkConnetInfo.TCIpAssignment.STATIC)){
            setWifiIpAssignment(config,"STATIC");
        }
        Log.d(Contants.TAG,"---config----->>>>"+config.toString());
        return config;
    }


    /**
     *
     * @param config
     * @param assingment type
     */
    private static void setWifiIpAssignment(WifiConfiguration config,String assingment){
        // The string "DHCP" or "STATIC" becomes an enum constant by name through Enum.valueOf, so
        // it must match a constant of the hidden IpAssignment enum exactly.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            sdkIntLess21(config,assingment);
        }else{
            sdkIntThan21(config,assingment);
        }

    }

    /**
     * Below API 21 this sets the public ipAssignment field. A missing class, field or constant is
     * only logged, and createConfig still returns the config.
     */
    private static void sdkIntLess21(WifiConfiguration config,String assignment){
        try {
            Class classz=Class.forName("android.net.wifi.WifiConfiguration$IpAssignment");
            Field filed=config.getClass().getField("ipAssignment");
            filed.setAccessible(true);
            filed.set(config,Enum.valueOf(classz, assignment));
        } catch (Exception e) {
            Log.d(Contants.TAG,"---exception----->>>"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * From API 21 on, this calls setIpAssignment with an IpConfiguration$IpAssignment constant.
     * Any reflection failure is logged and the assignment is left unchanged.
     */
    private static void sdkIntThan21(WifiConfiguration config,String assignment){
        try {
            Class clas = Class.forName("android.net.IpConfiguration$IpAssignment");
            Method mth=config.getClass().getMethod("setIpAssignment",clas);
            mth.setAccessible(true);
            mth.invoke(config, Enum.valueOf(clas,assignment));
        } catch (Exception e) {
            Log.d(Contants.TAG,"---exception----->>>"+e.getMessage());
            e.printStackTrace();
        }

    }



    /**
     * @param scanResult
     * @param mWifiManager
     * @return
     * describe:find the saved configuration with the same SSID
     */
    public static WifiConfiguration isExsits(ScanResult scanResult,
                                       WifiManager mWifiManager) {
        // getConfiguredNetworks may return null, in which case the method returns null.
        List<WifiConfiguration> exsitingConfigs = mWifiManager
                .getConfiguredNetworks();
        if (exsitingConfigs != null) {
            for (WifiConfiguration existingConfig : exsitingConfigs) {
                // Only the first saved network whose SSID equals the quoted scan SSID is returned,
                // so a later duplicate is not removed.
                if (existingConfig.SSID.equals("\"" + scanResult.SSID + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }
}
