/*
 * Tests the Wi-Fi screen (keycode 727) and WifiSetting/WifiUtils against Robolectric's shadow
 * WifiManager. ap() builds scan results, and dhcpAddress packs addresses the way DhcpInfo stores
 * them. The screen connects on a worker thread, so waitFor polls while idling the main looper
 * until a condition holds. After that the test plays the system: it sets the DHCP answer and MAC,
 * then sends NETWORK_STATE_CHANGED.
 */
package com.sky.ethrenetandwifisettting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.obbetia.factorynet.R;
import com.sky.ethrenetandwifisettting.ethernet.NetworkConnetInfo;
import com.sky.ethrenetandwifisettting.wifi.WifiSetting;
import com.sky.ethrenetandwifisettting.wifi.WifiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The Wi-Fi screen connects to the chosen AP and shows what DHCP gave, and the rules it
 * rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
	/**
	 * The test feeds this service's shadow with scan results, DHCP info and connection info.
	 */
	private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WIFI_SERVICE);

	private static ScanResult ap(String ssid, String capabilities, int level) {
		// The BSSID is built from the level, so -45 gives 02:00:00:00:45:01; APs with different
		// levels get different BSSIDs. 2412 MHz is 2.4 GHz channel 1.
		return ShadowScanResult.newInstance(ssid, "02:00:00:00:" + (-level) + ":01", capabilities, level, 2412);
	}

	/** An IPv4 address as DhcpInfo holds it: the first byte lowest. */
	private static int dhcpAddress(String address) throws Exception {
		return ByteBuffer.wrap(InetAddress.getByName(address).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	private MainActivity startWifiScreen(ScanResult... aps) {
		// Results must be set before setup because the screen looks for an AP as soon as it
		// starts.
		shadowOf(wifi).setScanResults(Arrays.asList(aps));
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("keycode", 727)).setup().get();
	}

	/** Waits up to 20 s for the screen's worker thread, running what it posts to the main thread. */
	private static void waitFor(BooleanSupplier done) throws Exception {
		// 400 polls of 50 ms each make 20 s. On timeout the loop just returns, so the assertion
		// that follows is what fails.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void wifiScreenShowsTheChosenApsConnection() throws Exception {
		// AZLK-2 at -45 is expected as the choice: it beats AZLK-1 at -70, while the stronger
		// Office is passed over.
		MainActivity activity = startWifiScreen(ap("Office", "[ESS]", -30), ap("AZLK-1", "[ESS]", -70),
				ap("AZLK-2", "[ESS]", -45));
		// The connect ends by making Wi-Fi the active network, after it wrote its own DhcpInfo.
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		waitFor(() -> connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);

		// The system's part: DHCP's answer and the interface's MAC, then the CONNECTED broadcast.
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = dhcpAddress("192.168.43.17");
		dhcp.netmask = dhcpAddress("255.255.255.0");
		dhcp.gateway = dhcpAddress("192.168.43.1");
		dhcp.dns1 = dhcpAddress("192.168.43.53");
		shadowOf(wifi).setDhcpInfo(dhcp);
		WifiInfo info = wifi.getConnectionInfo();
		// The updated WifiInfo is set back on the shadow so that the app's later getConnectionInfo
		// reads the MAC.
		shadowOf(info).setMacAddress("a4:50:46:12:34:56");
		shadowOf(wifi).setConnectionInfo(info);
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
				WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("Current network", "Name", "AZLK-2", "IP address", "192.168.43.17",
				"Netmask", "255.255.255.0", "Gateway", "192.168.43.1", "DNS", "192.168.43.53", "MAC address",
				"a4:50:46:12:34:56", "Mode", "Wi-Fi DHCP"), Screen.texts(activity.findViewById(android.R.id.content)));
	}

	@Test
	public void apChoice() throws Exception {
		// The handler posts to the main looper, so anything WifiSetting posts runs only when the
		// test idles that looper.
		WifiSetting setting = new WifiSetting(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
		shadowOf(wifi).setScanResults(Arrays.asList(ap("AZLK-1", "[ESS]", -20), ap("TP", "[WPA2-PSK-CCMP]", -90)));
		// TP is the expected pick even though AZLK-1 is far stronger.
		assertEquals("TP", setting.getStrongerWifiAp().SSID);
		shadowOf(wifi).setScanResults(Arrays.asList(ap("AZLK-1", "[ESS]", -70), ap("AZLK-2", "[ESS]", -40),
				ap("AZLK-3", "[ESS]", -55), ap("Office", "[ESS]", -10), ap("MyAZLK-4", "[ESS]", -5)));
		// The strongest AZLK-named AP (-40) is expected to win. Office and MyAZLK-4, though
		// stronger, are not chosen.
		assertEquals("AZLK-2", setting.getStrongerWifiAp().SSID);
		shadowOf(wifi).setScanResults(Arrays.asList(ap("Office", "[ESS]", -10), ap("azlk-5", "[ESS]", -20)));
		// Lowercase azlk-5 does not count, so no AP qualifies and the result is null.
		assertNull(setting.getStrongerWifiAp());
		shadowOf(wifi).setScanResults(Arrays.asList());
		// With no results the call waits for a scan. Interrupting its thread must end that wait
		// within the 5 s join.
		Thread scan = new Thread(setting::getStrongerWifiAp);
		scan.start();
		scan.interrupt();
		scan.join(5000);
		assertFalse(scan.isAlive());

		// Nothing in range: the wait for scan results ends and the screen says so.
		MainActivity activity = startWifiScreen();
		String noAp = activity.getString(R.string.wifi_no_found_target_ap);
		waitFor(() -> noAp.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(noAp, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createConfigBranches() {
		NetworkConnetInfo dhcp = new NetworkConnetInfo();
		dhcp.conectMode = NetworkConnetInfo.TCIpAssignment.DHCP;
		String hexKey = "0123456789abcdef0123456789ABCDEF0123456789abcdef0123456789ABCDEF";

		WifiConfiguration saved = new WifiConfiguration();
		saved.SSID = "\"TP\"";
		int savedId = wifi.addNetwork(saved);
		WifiConfiguration psk = WifiUtils.createConfig(ap("TP", "[WPA2-PSK-CCMP][ESS]", -50), "secret123", wifi, dhcp);
		assertEquals("\"TP\"", psk.SSID);
		assertEquals("\"secret123\"", psk.preSharedKey);
		assertTrue(psk.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		assertTrue(wifi.getConfiguredNetworks().stream().noneMatch(c -> c.networkId == savedId));

		assertEquals(hexKey, WifiUtils.createConfig(ap("TP", "[WPA-PSK]", -50), hexKey, wifi, dhcp).preSharedKey);

		WifiConfiguration wep = WifiUtils.createConfig(ap("AZLK-1", "[WEP]", -50), "0a1b2c3d4e", wifi, dhcp);
		// A 10-hex-digit WEP key (40 bits) is expected raw. A 5-character ASCII key of the same
		// length is expected quoted (443).
		assertEquals("0a1b2c3d4e", wep.wepKeys[0]);
		assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertTrue(wep.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
		assertEquals("\"abcde\"", WifiUtils.createConfig(ap("AZLK-1", "[WEP]", -50), "abcde", wifi, dhcp).wepKeys[0]);

		WifiConfiguration open = WifiUtils.createConfig(ap("AZLK-2", "[ESS]", -50), "", wifi, dhcp);
		assertNull(open.preSharedKey);
		// The lowest set key-management bit is expected to be NONE, and no pre-shared key is set.
		assertEquals(WifiConfiguration.KeyMgmt.NONE, open.allowedKeyManagement.nextSetBit(0));

		NetworkConnetInfo fixed = new NetworkConnetInfo();
		fixed.conectMode = NetworkConnetInfo.TCIpAssignment.STATIC;
		// getIpAssignment is reached by reflection. A STATIC mode in NetworkConnetInfo is expected
		// to carry into the configuration.
		assertEquals("STATIC", ReflectionHelpers.callInstanceMethod(
				WifiUtils.createConfig(ap("TP", "[ESS]", -50), "", wifi, fixed), "getIpAssignment").toString());
	}
}
