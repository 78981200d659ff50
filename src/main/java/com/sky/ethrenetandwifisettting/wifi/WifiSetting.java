package com.sky.ethrenetandwifisettting.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.sky.ethrenetandwifisettting.utils.Contants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * general  wifi  bussinese
 */
public class WifiSetting {
    private WifiManager mWifiManager;
    private Handler mHandler;

    /**
     * The Handler receives Contants message codes, for example WIFI_CONNET_FAILE when no
     * configuration is given.
     */
    public WifiSetting(Context mContext, Handler mhandler) {
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mHandler = mhandler;
    }




    /**
     * @return
     * describe: is open wifi
     */
    public boolean isWifiEnable() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * @param enable true open wifi
     * @return return open status
     * describe: open wifi switch
     */
    public boolean setWifiEnable(boolean enable) {
        return mWifiManager.setWifiEnabled(enable);
    }

    /**
     * @param targetconf
     *         setup wifi network
     */
    public void connetctDHCP(WifiConfiguration targetconf) {
        // A null target reports failure through the Handler. A non-null target never produces a
        // success message here.
        if (targetconf != null) {
            connect(targetconf);
        } else {
            mHandler.sendEmptyMessage(Contants.WIFI_CONNET_FAILE);
        }
    }

    /**
     * @param mConfig
     * describe: connect through the hidden WifiManager.connect method
     */
    private void connect(WifiConfiguration mConfig) {
        // The method is looked up by reflection. The listener argument is null, so no result comes
        // back. Lookup or invoke failures are logged and reported as WIFI_CONNET_FAILE.
        try {
            Method mth = mWifiManager.getClass().getMethod("connect", WifiConfiguration.class,
                    Class.forName("android.net.wifi.WifiManager$ActionListener"));
            mth.setAccessible(true);
            mth.invoke(mWifiManager, mConfig, null);
        } catch (Exception e) {
            Log.d(Contants.TAG,"--exception--->>>>"+e.getMessage());
            e.printStackTrace();
            mHandler.sendEmptyMessage(Contants.WIFI_CONNET_FAILE);
        }
    }

    /**
     * @return wifi service
     */
    public WifiManager getWifiMannager() {
        return mWifiManager;
    }

    /**
     * @return
     * describe: open wifi service
     */
    public boolean openWifi() {
        // Enabling is asynchronous. The one-second sleep gives the radio time before the state is
        // read again, so false may still mean it is turning on. This call blocks the calling
        // thread.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mWifiManager.isWifiEnabled();
    }

    /**
     * @return
     * describe:get stronger wifi
     */
    public ScanResult getStrongerWifiAp() {
        // Blocks the calling thread, polling every 500 ms, until scan results are non-empty. With
        // Wi-Fi off or nothing in range, it gives null after 20 polls (about 10 s), and at once
        // when interrupted.
        List<ScanResult> tmplist = new ArrayList<ScanResult>();
        int count = 0;
        while (mWifiManager.getScanResults().size() == 0) {
            if (count++ >= 20) {
                return null;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
            Log.d(Contants.TAG,"getStrongerWifi--->wait wifi scan complite");
        }
        List<ScanResult> resultlist = mWifiManager.getScanResults();
        int size = resultlist.size();
        // Only SSIDs starting with the "AZLK-" prefix become candidates. The contains check above
        // only logs.
        for (int i = 0; i != size; i++) {
            Log.d(Contants.TAG,"resultlist ssid = " + resultlist.get(i).SSID);
            if (resultlist.get(i).SSID.contains("AZLK")) {
                Log.d(Contants.TAG,"find azlk!!");
            }

            if (resultlist.get(i).SSID.startsWith("AZLK-")) {
                Log.d(Contants.TAG,"find azlk--!!");
                tmplist.add(resultlist.get(i));
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(Contants.TAG,"getStrongerWifi ---->"
                        + resultlist.get(i).SSID + "level=="
                        + resultlist.get(i).level);
            }
        }
        // An exact "TP" SSID is returned ahead of any prefixed candidate, whatever its signal
        // level.
        for (ScanResult scanResult : resultlist) {
            if (scanResult.SSID.equals("TP")) {
                return scanResult;
            }
        }

        // Returns null when neither rule matches.
        if (tmplist.size() >= 1) {
            return compareWifiLevel(tmplist);
        } else {
            return null;
        }

    }

    /*
     * @param:list
     * @return ScanResult
     * describe:pick the result with the strongest signal level
     */
    private ScanResult compareWifiLevel(List<ScanResult> tmplist) {
        // level is in dBm, so the value closer to zero is stronger: -40 beats -70. On a tie the
        // earlier entry is kept. A null or empty list gives null.
        ScanResult retscan = null;
        if ((tmplist != null) && !tmplist.isEmpty()) {
            retscan = tmplist.get(0);
            for (int i = 0; i != tmplist.size(); i++) {
                if (retscan.level < tmplist.get(i).level) {
                    retscan = tmplist.get(i);
                }
            }
            Log.d(Contants.TAG,"compareWifiLevel--->strong wifi = "
                    +retscan.SSID);
        } else {
            Log.d(Contants.TAG,"compareWifiLevel---->tmplist is null");
        }

        return retscan;
    }

    /**
     * describe: close wifi service
     */
    public void closeWifi() {
        // Only acts when Wi-Fi is enabled, and does not wait for the radio to stop.
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * @return boolean
     * describe: start scan wifi
     */
    public boolean startWifiScan() {
        return mWifiManager.startScan();
    }

    public WifiInfo getwifiinfo() {
        return mWifiManager.getConnectionInfo();
    }

    public DhcpInfo getDHCPInfo() {
        return mWifiManager.getDhcpInfo();
    }


}
