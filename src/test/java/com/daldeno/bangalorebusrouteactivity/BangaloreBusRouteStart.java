package com.daldeno.bangalorebusrouteactivity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldeno.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app on Robolectric, the host: launches the manifest's launcher activity, lets the
 * first-start fill finish and prints what the start screen shows. Run it with the README's start
 * command; its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class BangaloreBusRouteStart {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity intro = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().visible().get();
		System.out.println("Started " + launcher.getComponent().getClassName());
		assertTrue(IntroPageTest.waitForFill(ShadowDialog.getLatestDialog()));
		ViewGroup screen = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			View child = screen.getChildAt(i);
			if (child instanceof Button) {
				System.out.println("[" + ((Button) child).getText() + "]");
			}
		}
		System.out.println("Routes in the table: " + new DatabaseHandler(intro).getCount());
	}
}
