/*
 * Clicks each launcher button in turn. It checks that the intent started carries keycode 727 for
 * Wi-Fi or 721 for Ethernet, and that the package manager resolves that intent to MainActivity.
 */
package com.sky.ethrenetandwifisettting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obbetia.factorynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen's buttons start MainActivity with the Wi-Fi or Ethernet keycode.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void buttonsStartMainActivityWithTheirKeycode() {
		TestMainActivity launcher = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		int[][] buttons = {{R.id.startwifi, 727}, {R.id.startethernet, 721}};
		for (int[] button : buttons) {
			launcher.findViewById(button[0]).performClick();
			// getNextStartedActivity consumes the intent it returns, so each loop pass sees only
			// its own button's intent.
			Intent started = shadowOf(launcher).getNextStartedActivity();
			assertEquals(button[1], started.getIntExtra("keycode", 0));
			// Resolving through the package manager also checks that the manifest declares the
			// target activity.
			ResolveInfo resolved = launcher.getPackageManager().resolveActivity(started, 0);
			assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
		}
	}
}
