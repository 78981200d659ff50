/*
 * Asks the package manager for the app's MAIN/LAUNCHER activity and loads that class. It builds
 * the activity with the launcher intent, then prints every non-empty text in the whole decor view,
 * so window decoration text may appear too. Nothing is asserted. The run fails only if no launcher
 * activity is declared, since get(0) on an empty list throws, or if the class cannot be loaded as
 * an Activity.
 */
package com.sky.ethrenetandwifisettting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, as a launcher would: the manifest's
 * MAIN/LAUNCHER activity is resolved and launched, and what its window shows is printed.
 * Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		// asSubclass throws ClassCastException if the declared class is not an Activity.
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(activity, launcher).setup().get();
		System.out.println("Started " + info.activityInfo.name + "; the window shows:");
		for (String text : Screen.texts(screen.getWindow().getDecorView())) {
			// Empty texts are skipped only in this printout.
			if (!text.isEmpty()) {
				System.out.println("  " + text);
			}
		}
	}
}
