/*
 * Drives the Ethernet screen and Ethernet4Manager with SDK_INT set to 19, so the app takes its
 * pre-21 path, and checks what reaches the stub EthernetManager singleton. The test and the app
 * share that singleton, so its saved config and cable state outlive a single test; the @After hook
 * puts the cable back in. The screen rows are read with Screen.texts, and the system's
 * connectivity broadcast is replayed with EthernetTest.connectEthernet.
 */
package com.sky.ethrenetandwifisettting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.mstar.android.ethernet.EthernetDevInfo;
import com.mstar.android.ethernet.EthernetManager;
import com.obbetia.factorynet.R;
import com.sky.ethrenetandwifisettting.ethernet.Ethernet4Manager;
import com.sky.ethrenetandwifisettting.ethernet.NetworkConnetInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Below SDK 21 the Ethernet screen runs through Ethernet4Manager and the vendor service.
 */
@RunWith(RobolectricTestRunner.class)
public class Ethernet4Test {
	/**
	 * This is the same instance the app gets from getInstance, so the test sees exactly the object
	 * the app passes to updateDevInfo.
	 */
	private final EthernetManager service = EthernetManager.getInstance();

	@After
	public void plugCableBackIn() {
		// The cable flag lives in the shared singleton, so without this reset a later test could
		// start with the cable out.
		service.setCableConnected(1);
	}

	private MainActivity startEthernetScreenOnSdk19() {
		// Only the value the app reads for its version check changes; 19 is below 21, so the
		// vendor-service path is chosen.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		// 721 is the keycode the launcher's Ethernet button sends (see LauncherTest).
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("keycode", 721)).setup().get();
	}

	@Test
	public void ethernetScreenRunsThroughTheVendorService() {
		MainActivity activity = startEthernetScreenOnSdk19();
		// At start the screen hands the service a DHCP config for eth0. The test holds that same
		// object and fills it as the vendor DHCP would.
		EthernetDevInfo handed = service.getSavedConfig();
		assertEquals("eth0", handed.getIfName());
		assertEquals("dhcp", handed.getConnectMode());

		// The vendor service's DHCP fills the saved config; then the system's broadcast.
		handed.setIpAddress("192.168.1.50");
		handed.setNetMask("255.255.255.0");
		handed.setRouteAddr("192.168.1.1");
		handed.setDnsAddr("192.168.1.2");
		// A null link makes the proxied getLinkPropertiesForType return null, so the expected rows
		// can only come from the saved config.
		EthernetTest.connectEthernet(activity, null);

		// The stub reads the host's sysfs. The result is null where eth0 is absent, and the
		// expected MAC row then becomes "".
		String mac = handed.getMacAddress("eth0");
		assertEquals(Arrays.asList("Current network", "IP address", "192.168.1.50", "Netmask", "255.255.255.0",
				"Gateway", "192.168.1.1", "DNS", "192.168.1.2", "MAC address", mac == null ? "" : mac, "Mode",
				"Ethernet DHCP"), Screen.texts(activity.findViewById(android.R.id.content)));
	}

	@Test
	public void cableOutHandsNothingOver() {
		service.setCableConnected(0);
		EthernetDevInfo before = service.getSavedConfig();
		MainActivity activity = startEthernetScreenOnSdk19();
		assertEquals(activity.getString(R.string.ethernet_cable_info), ShadowToast.getTextOfLatestToast());
		// assertSame proves that nothing new was handed over. The earlier config is kept, or null
		// if no test has set one.
		assertSame(before, service.getSavedConfig());
	}

	@Test
	public void connectNetworkRules() {
		Ethernet4Manager ethernet = new Ethernet4Manager();
		NetworkConnetInfo info = new NetworkConnetInfo();
		info.conectMode = NetworkConnetInfo.TCIpAssignment.STATIC;
		info.ipAddress = "10.0.0.20";
		info.gateway = "10.0.0.1";
		info.netMask = "255.0.0.0";
		info.dns = "10.0.0.2";
		info.dns2 = "10.0.0.3";
		// STATIC is expected to become the vendor mode "manual", and both DNS servers are carried
		// over.
		assertTrue(ethernet.connectNetwork(info));
		EthernetDevInfo handed = service.getSavedConfig();
		assertEquals(Arrays.asList("eth0", "manual", "10.0.0.20", "10.0.0.1", "255.0.0.0", "10.0.0.2", "10.0.0.3"),
				Arrays.asList(handed.getIfName(), handed.getConnectMode(), handed.getIpAddress(),
						handed.getRouteAddr(), handed.getNetMask(), handed.getDnsAddr(), handed.getDns2Addr()));

		info.conectMode = NetworkConnetInfo.TCIpAssignment.UNASSIGNED;
		assertFalse(ethernet.connectNetwork(info));
		info.conectMode = null;
		assertFalse(ethernet.connectNetwork(info));
		assertFalse(ethernet.connectNetwork(null));
		// The three rejected calls above returned false and did not replace the saved config.
		assertSame(handed, service.getSavedConfig());
	}
}
