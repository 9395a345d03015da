/*
 * Prints the launched main screen rather than asserting on it: its title, the tab titles from the
 * indicator, and the texts of the pager page in view, all read through App.
 */
package com.jalravo.electronicfacultyguide;

import android.app.Activity;
import android.support.v4.view.ViewPager;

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
		// The pager also holds the next tab's page, off the screen; the shown page is where it scrolled.
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// A page is in view when its left edge equals the pager's scroll offset; at scrollX 0,
		// only the page whose left edge is 0 is printed.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				System.out.println("Screen: " + App.texts(pager.getChildAt(i)));
	}
}
