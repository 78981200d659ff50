/*
 * Covers the SDK 21+ Ethernet path. link() builds LinkProperties with deliberate distractors: an
 * IPv6 link-local address ahead of the IPv4 one, and a 10/8 route ahead of the default route.
 * connectEthernet plays the system by proxying IConnectivityManager and sending
 * CONNECTIVITY_ACTION. The screen tests read the rows back with Screen.texts, while linkRules
 * calls InterAddressUtil and Ethernet5Mannager directly on such a link.
 */
package com.sky.ethrenetandwifisettting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.os.Looper;

import com.obbetia.factorynet.R;
import com.sky.ethrenetandwifisettting.ethernet.Ethernet5Mannager;
import com.sky.ethrenetandwifisettting.ethernet.InterAddressUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

/**
 * The Ethernet screen from SDK 21 shows the ethernet link, and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class EthernetTest {
	static LinkProperties link(String address, int prefix, String gateway, String... dns) throws Exception {
		LinkProperties link = new LinkProperties();
		// This address is added first, so a reader that takes the first address would wrongly show
		// fe80::1.
		link.addLinkAddress(new LinkAddress(InetAddress.getByName("fe80::1"), 64));
		link.addLinkAddress(new LinkAddress(InetAddress.getByName(address), prefix));
		link.addRoute(new RouteInfo(new IpPrefix("10.0.0.0/8"), InetAddress.getByName("10.9.9.9")));
		link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName(gateway)));
		// The servers keep their order: the screen shows the first, and getDns2 returns the
		// second.
		for (String server : dns) {
			link.addDnsServer(InetAddress.getByName(server));
		}
		return link;
	}

	/** Plays the system: its ethernet link and an active ethernet network, then the broadcast. */
	static void connectEthernet(MainActivity activity, LinkProperties link) {
		ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
		// The dynamic proxy answers getLinkPropertiesForType with the given link, which may be
		// null, and answers every other call with null.
		ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(
				IConnectivityManager.class.getClassLoader(), new Class<?>[] {IConnectivityManager.class},
				(proxy, method, args) -> method.getName().equals("getLinkPropertiesForType") ? link : null));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is queued on the main looper. Idling runs the receiver before the
		// assertions read the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ethernetScreenShowsTheLink() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("keycode", 721)).setup().get();
		String mac = InterAddressUtil.getMacAddress("eth0");

		connectEthernet(activity, link("10.20.30.40", 22, "10.20.28.1", "10.20.0.53", "1.1.1.1"));
		assertEquals(Arrays.asList("Current network", "IP address", "10.20.30.40", "Netmask", "255.255.252.0",
				"Gateway", "10.20.28.1", "DNS", "10.20.0.53", "MAC address", mac == null ? "" : mac, "Mode",
				"Ethernet DHCP"), Screen.texts(activity.findViewById(android.R.id.content)));
		assertEquals(activity.getString(R.string.network_connect_on), ShadowToast.getTextOfLatestToast());

		connectEthernet(activity, link("192.168.7.9", 24, "192.168.7.1", "192.168.7.2"));
		List<String> rows = Screen.texts(activity.findViewById(android.R.id.content));
		assertEquals(Arrays.asList("192.168.7.9", "255.255.255.0", "192.168.7.1", "192.168.7.2"),
				Arrays.asList(rows.get(2), rows.get(4), rows.get(6), rows.get(8)));
	}

	@Test
	public void otherKeycodeOnlyToastsTheConnection() throws Exception {
		// This activity is started without a keycode extra; only the connection toast is checked.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		connectEthernet(activity, link("10.20.30.40", 22, "10.20.28.1", "10.20.0.53"));
		assertEquals(activity.getString(R.string.network_connect_on), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkRules() throws Exception {
		LinkProperties link = link("172.16.5.6", 20, "172.16.0.1", "172.16.0.53", "9.9.9.9");
		assertEquals("172.16.5.6", InterAddressUtil.getIpAddress(link));
		// Prefix 20 is 8+8+4 one-bits, so the third octet is 11110000, or 240.
		assertEquals("255.255.240.0", InterAddressUtil.getEthernetMark(link));
		assertEquals("172.16.0.1", InterAddressUtil.getGateWay(link));
		assertEquals(Arrays.asList("172.16.0.53", "9.9.9.9"), InterAddressUtil.getDns(link));

		// A null constructor argument suffices here. getDns2 returns the second server, and a null
		// link gives null from both getDns and getDns2.
		Ethernet5Mannager ethernet = new Ethernet5Mannager(null);
		assertEquals("9.9.9.9", ethernet.getDns2(link));
		assertNull(ethernet.getDns(null));
		assertNull(ethernet.getDns2(null));
	}
}
