package com.jalravo.electronicfacultyguide;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app (README: "Start the app"): launches the manifest's launcher
 * activity under Robolectric and prints its screen. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Activity main = App.launch();
		System.out.println("Title: " + main.getTitle());
		System.out.println("Tabs: " + App.texts(main.findViewById(R.id.indicator)));
		System.out.println("Screen: " + App.texts(main.getWindow().getDecorView()));
	}
}
