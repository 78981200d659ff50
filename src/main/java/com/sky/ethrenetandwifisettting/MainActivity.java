/*
 * Brings up one network link, ethernet or Wi-Fi as chosen by the "keycode" launch extra, over
 * DHCP, and shows its address details. onCreate reads the screen size, builds the info view from
 * the extra, and registers a broadcast receiver whose filter matches the chosen link. It then
 * creates the two setting helpers and a progress dialog, and starts the connection. Results come
 * back as messages on ethernetHandler and wifiHandler, which run on the main thread, close the
 * dialog and either fill the view or show a toast. The receiver turns system network broadcasts
 * into those same messages.
 */
package com.sky.ethrenetandwifisettting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sky.ethrenetandwifisettting.ethernet.EthernetSetting;
import com.sky.ethrenetandwifisettting.ethernet.InterAddressUtil;
import com.sky.ethrenetandwifisettting.ethernet.NetworkConnetInfo;
import com.sky.ethrenetandwifisettting.utils.Contants;
import com.sky.ethrenetandwifisettting.view.NetworkInfoView;
import com.sky.ethrenetandwifisettting.wifi.WifiSetting;
import com.sky.ethrenetandwifisettting.wifi.WifiUtils;
import com.obbetia.factorynet.R;

public class MainActivity extends Activity
{
	/**
	 * Created once per onCreate in init and shown there; each handler case that reports an outcome
	 * closes it.
	 */
	private ProgressDialog connetProgressDialog;

	private ConnectivityManager mConnectivityManager ;

	/**
	 * Static values filled from the display metrics in setResolutionDivDpi; screenWidth and
	 * screenHeigth size the info view in newNetworkInfoView.
	 */
	public static float dpiDiv = 1.0f;
	public static float screenWidth = 0.0f;
	public static float screenHeigth = 0.0f;

	private NetworkInfoView mNetworkInfoView;

	/**
	 * Set from the launch extra in newNetworkInfoView; it picks both the broadcast filter and
	 * which connect path runs.
	 */
	private int networkType = 0;

	/**
	 * Hold names of TCIpAssignment constants for valueOf when the info view is filled; the connect
	 * paths store the mode they used here.
	 */
	private String ethernetMode = "DHCP";
	private String wifiMode = "DHCP";

	private Resources resources;

	EthernetSetting mEthernetSetting ;
	WifiSetting mWifiSetting ;

	/**
	 * Built while the activity is constructed on the main thread, so its messages run there and
	 * may touch views and the dialog.
	 */
	private Handler ethernetHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			 // msg.what values must agree with whoever posts to this handler. This class posts
			 // ETHERNET_UPDATE_INFO and NETWORK_CONNECT_INFO itself.
			 switch (msg.what) {
			case Contants.ETHERNET_CONNET_FAILE:
				dismissDialog();
				showToast(resources.getString(R.string.ethernet_connet_fail));
				break;
			case Contants.ETHERNET_UPDATE_INFO:
			{
				dismissDialog();
				updateEthernetInfo();
				break;
			}
			case Contants.ETHERNET_CABLE_INFO:
			{
				dismissDialog();
				showToast(resources.getString(R.string.ethernet_cable_info));
				break;
			}
			case Contants.NETWORK_CONNECT_INFO:
			{
				dismissDialog();
				// obj is the Boolean the receiver attaches: true when an active network exists,
				// false otherwise.
				boolean connect = (Boolean)msg.obj;
				if(connect){
					showToast(resources.getString(R.string.network_connect_on));
				}else{
					showToast(resources.getString(R.string.network_connect_off));
				}
				break;
			}
			default:
				break;
			}

		}
	};

	/**
	 * WIFI_CONNECTING_STATE (posted while Wi-Fi is CONNECTING) hits default, so the dialog stays up
	 * until a later result arrives.
	 */
	private Handler wifiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			 switch (msg.what) {
			case Contants.WIFI_OPEN_FAILE:
			{
				dismissDialog();
				showToast(resources.getString(R.string.wiif_open_fail_message));
				break;
			}
			case Contants.WIFI_UPDATE_WIFIINFO:
				//返回连接信息，显示
				dismissDialog();
				// obj is the NetworkConnetInfo the receiver builds when Wi-Fi reaches CONNECTED.
				NetworkConnetInfo netinfo = (NetworkConnetInfo)msg.obj;
				mNetworkInfoView.setData(netinfo);
				break;
			case Contants.WIFI_CONNET_FAILE:
			{
				dismissDialog();
				showToast(resources.getString(R.string.wifi_connect_fail));
				break;
			}
			case Contants.WIFI_NOFOUND_TARGET_AP:
				dismissDialog();
				showToast(resources.getString(R.string.wifi_no_found_target_ap));
				break;
			default:
				break;
			}

		}
	};

	/**
	 * The filter set in registerReceiver depends on networkType, so on the Wi-Fi screen only Wi-Fi
	 * state changes arrive, and otherwise only connectivity and tethering broadcasts.
	 */
	BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
				Bundle bundle = intent.getExtras();
				NetworkInfo nwinfo = bundle.getParcelable(WifiManager.EXTRA_NETWORK_INFO);
				// The state name is compared as text; states other than CONNECTING and CONNECTED
				// are ignored.
				String state = nwinfo.getState().toString();
				Log.d("Ethernet", "----wifi state = " + state);
				if (state.equals("CONNECTING"))
				{
					wifiHandler.sendEmptyMessage(Contants.WIFI_CONNECTING_STATE);
				}else if(state.equals("CONNECTED"))
				{
					WifiInfo wifiInfo = mWifiSetting.getwifiinfo();
					Log.d("Ethernet", "bssid:"+wifiInfo.getBSSID() + "ip:"+ wifiInfo.getIpAddress() +"mac" + wifiInfo.getMacAddress());

					DhcpInfo info = mWifiSetting.getDHCPInfo();
					String sinfo = info.toString();
					Log.d("Ethernet", "DHCP:" + sinfo);

					// Fields are cut out of the text form of DhcpInfo
					NetworkConnetInfo netInfo = new NetworkConnetInfo();
					netInfo.mac = wifiInfo.getMacAddress();
					netInfo.name = wifiInfo.getSSID().replace("\"", "");
					int index = sinfo.indexOf("gateway");
					netInfo.ipAddress = sinfo.substring(7, index-1);
					int index2 = sinfo.indexOf("netmask");
					netInfo.gateway = sinfo.substring(index+8,index2 -1);
					// index and index2 take turns: each newly found label ends the previous value
					// and marks where the next begins.
					index = sinfo.indexOf("dns1");
					netInfo.netMask = sinfo.substring(index2+8, index-1);
					index2 = sinfo.indexOf("dns2");
					netInfo.dns = sinfo.substring(index+5, index2-1);
					// wifiMode must name a TCIpAssignment constant, or valueOf throws
					// IllegalArgumentException.
					netInfo.conectMode = NetworkConnetInfo.TCIpAssignment.valueOf(wifiMode);
					Log.d("Ethernet", "--netInfo-->>>" + netInfo.toString());
					Message message = wifiHandler.obtainMessage();
					message.what = Contants.WIFI_UPDATE_WIFIINFO;
					message.obj = netInfo;
					wifiHandler.sendMessage(message);
				}
			}else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				// Created lazily here or in updateEthernetInfo, whichever runs first, and shared
				// by both.
				if(mConnectivityManager == null){
					mConnectivityManager = (ConnectivityManager)context.getSystemService (CONNECTIVITY_SERVICE);
				}

				NetworkInfo activtyInfo = mConnectivityManager.getActiveNetworkInfo();
				// Only an ethernet active network refreshes the view; the connect or disconnect
				// toast below follows for every broadcast that reaches this branch.
				if(activtyInfo != null && activtyInfo.getType() == ConnectivityManager.TYPE_ETHERNET){
					ethernetHandler.sendEmptyMessage(Contants.ETHERNET_UPDATE_INFO);
				}

				if(activtyInfo != null){
					Message message = ethernetHandler.obtainMessage();
					message.what = Contants.NETWORK_CONNECT_INFO;
					message.obj = true;
					ethernetHandler.sendMessage(message);
				}else{
					Message message = ethernetHandler.obtainMessage();
					message.what = Contants.NETWORK_CONNECT_INFO;
					message.obj = false;
					ethernetHandler.sendMessage(message);
				}
			}

		}
	};

	/**
	 * Runs on the main thread for ETHERNET_UPDATE_INFO; it reads the link properties through the
	 * ConnectivityManager and fills the view through the EthernetSetting getters.
	 */
	private void updateEthernetInfo(){
		// Only the ethernet screen has a view to fill; other keycodes leave it null.
		if(mNetworkInfoView == null){
			return;
		}
		if(mConnectivityManager == null){
			mConnectivityManager = (ConnectivityManager)getSystemService (CONNECTIVITY_SERVICE);
		}

		LinkProperties mLinkProperties = InterAddressUtil.getLinkProperties(mConnectivityManager);

		NetworkConnetInfo info = new NetworkConnetInfo();

		info.conectMode = NetworkConnetInfo.TCIpAssignment.valueOf(ethernetMode);

		info.ipAddress = mEthernetSetting.getIpAddress(mLinkProperties);
		info.gateway = mEthernetSetting.getGateWay(mLinkProperties);
		info.mac = mEthernetSetting.getMacAdrress(mLinkProperties);
		info.dns = mEthernetSetting.getDns(mLinkProperties);
		info.netMask = mEthernetSetting.getMarkAddress(mLinkProperties);

		mNetworkInfoView.setData(info);
	}

	/**
	 * Reads networkType, so newNetworkInfoView must have run first.
	 */
	private void registerReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		if(networkType == Contants.TYPE_WIFI){
			intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		}else{
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE_IMMEDIATE");
			intentFilter.addAction("android.net.conn.TETHER_STATE_CHANGED");
		}
		registerReceiver(connectivityReceiver, intentFilter);
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(connectivityReceiver);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Metrics come first because newNetworkInfoView sizes its layout from screenWidth and
		// screenHeigth.
		setResolutionDivDpi();
		newNetworkInfoView(getIntent());
		// Placed after the view step, since the filter depends on networkType.
		registerReceiver();
		// init creates the helpers, resources and dialog before connectNetwork uses them; the
		// handlers also read resources.
		init();
		connectNetwork();
	}

	private void init(){
		if(mEthernetSetting == null){
			mEthernetSetting = new EthernetSetting(this, ethernetHandler);
		}

		if(mWifiSetting == null){
			mWifiSetting = new WifiSetting(this,wifiHandler);
		}

		resources = this.getResources();

		connetProgressDialog = new ProgressDialog(this, R.style.loading_dialog);
		Log.d("Ethernet", "----init-create--");
		connetProgressDialog.setMessage(resources.getString(R.string.connet_network));
		showDialog();
		Log.d("Ethernet", "----init---");
	}

	/**
	 * Both guards make show and dismiss no-ops when the dialog is already in the requested state.
	 */
	public void showDialog(){
		if(connetProgressDialog != null && !connetProgressDialog.isShowing()){
			connetProgressDialog.show();
		}
	}

	public void dismissDialog(){
		if(connetProgressDialog != null && connetProgressDialog.isShowing()){
			Log.d("Ethernet", "---dismissDialog-->>>" + connetProgressDialog.isShowing());
			connetProgressDialog.dismiss();
		}
		Log.d("Ethernet", "---dismissDialog-->>>" + connetProgressDialog.isShowing());
	}

	private void newNetworkInfoView(Intent intent){
		// A missing extra gives 0, which matches no case: no view is set, networkType keeps 0, and
		// updateEthernetInfo returns early.
		int keycode = intent.getIntExtra("keycode", 0);
		Log.d("Ethernet", "NetInfoActivity.onCreate >>>>> "+keycode);
		switch (keycode) {
			case 721:
				networkType = Contants.TYPE_ETHERNET;
				mNetworkInfoView = new NetworkInfoView(this, Contants.TYPE_ETHERNET);
				break;
			case 727:
				networkType = Contants.TYPE_WIFI;
				mNetworkInfoView = new NetworkInfoView(this, Contants.TYPE_WIFI);
				break;
			default:
				break;
		}
		if(mNetworkInfoView != null){
			// Two thirds of the pixel size read in setResolutionDivDpi; for example, 1920x1080
			// gives 1280x720.
			setContentView(mNetworkInfoView, new LinearLayout.LayoutParams(
					(int)(screenWidth*2/3), (int)(screenHeigth*2/3)));
		}
	}

	private void setResolutionDivDpi(){
		DisplayMetrics displayMerrics = new DisplayMetrics();
		MainActivity.this.getWindowManager().getDefaultDisplay()
		.getMetrics(displayMerrics);
		dpiDiv = displayMerrics.density;
		screenWidth = displayMerrics.widthPixels;
		screenHeigth = displayMerrics.heightPixels;
		Log.d("Ethernet","--dpiDiv-->>" + dpiDiv + "---screenWidth--->>" + screenWidth + "---screenHeigth-->>>" + screenHeigth);

	}

	private void connectNetwork(){
		switch (networkType) {
		case Contants.TYPE_ETHERNET:
			connectEthernet();
			break;
		case Contants.TYPE_WIFI:
			connectWifi();
			break;

		default:
			break;
		}
	}

	/**
	 * Enables Wi-Fi if needed, then on a worker thread waits for it, scans, and connects by DHCP
	 * to the strongest access point. Each failure is posted to wifiHandler, while success shows up
	 * later through the NETWORK_STATE_CHANGED broadcast.
	 */
	private void connectWifi(){
		if(mWifiSetting == null){
			mWifiSetting = new WifiSetting(this, wifiHandler);
		}

		if(!mWifiSetting.isWifiEnable()){
			mWifiSetting.setWifiEnable(true);
		}

		new Thread(new Runnable() {

			@Override
			public void run()
			{
				// wait up to 10 * 500 ms for wifi to come up
				int count=0;
				while (true) {
					// Exits once Wi-Fi is enabled or after 10 sleeps, about 5 seconds. An
					// interrupt skips count++, so that pass does not count toward the limit.
					if(mWifiSetting.isWifiEnable() || count >= 10){
						break;
					}
					try
					{
						Thread.sleep(500);
						count++;
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					Log.d("Ethernet", "wait wifienable ok...");
				}
				if(!mWifiSetting.isWifiEnable()){
					wifiHandler.sendEmptyMessage(Contants.WIFI_OPEN_FAILE);
				}else{
					Log.d("Ethernet", "----wifienable--->>>" + mWifiSetting.isWifiEnable());
					boolean ret = mWifiSetting.startWifiScan();
					// When the scan fails, the connect failure is posted.
					if(ret){
						ScanResult scanresult = mWifiSetting.getStrongerWifiAp();
						if(scanresult != null){
							// The SSID "TP" gets a password in its config, and any other SSID gets
							// an empty one. Both branches set wifiMode to DHCP before connecting,
							// so the receiver's valueOf finds a constant.
							if(scanresult.SSID.equals("TP")){
								NetworkConnetInfo info = new NetworkConnetInfo();
								info.conectMode =  NetworkConnetInfo.TCIpAssignment.DHCP;
								wifiMode = NetworkConnetInfo.TCIpAssignment.DHCP.toString();
								WifiConfiguration config = WifiUtils.createConfig(scanresult, "YOUR_WIFI_PASSWORD", mWifiSetting.getWifiMannager(), info);

								mWifiSetting.connetctDHCP(config);
							}else{
								NetworkConnetInfo info = new NetworkConnetInfo();
								info.conectMode =  NetworkConnetInfo.TCIpAssignment.DHCP;
								wifiMode = NetworkConnetInfo.TCIpAssignment.DHCP.toString();
								WifiConfiguration config = WifiUtils.createConfig(scanresult, "", mWifiSetting.getWifiMannager(), info);

								mWifiSetting.connetctDHCP(config);
							}

						}else{
							wifiHandler.sendEmptyMessage(Contants.WIFI_NOFOUND_TARGET_AP);
						}
					}else{
						wifiHandler.sendEmptyMessage(Contants.WIFI_CONNET_FAILE);
					}
				}
			}
		}).start();
	}

	/**
	 * Records DHCP in ethernetMode before connecting, so a later ETHERNET_UPDATE_INFO labels the
	 * view with that mode.
	 */
	private void connectEthernet(){
		if(mEthernetSetting == null){
			mEthernetSetting = new EthernetSetting(this, ethernetHandler);
		}

		NetworkConnetInfo info = new NetworkConnetInfo();
		info.conectMode =  NetworkConnetInfo.TCIpAssignment.DHCP;
		ethernetMode = info.conectMode.toString();

		mEthernetSetting.dhcpConnect(info);
	}

	private void showToast(String toast){
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
}
