/*
 * Launches the app from nothing and checks three things: the launcher is MainActivity, the
 * indicator shows the five tab titles in order, and each of the four tables built from the script
 * holds at least three rows.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchBuildsTheDatabaseAndShowsTheFiveTabs() throws Exception {
		Activity main = App.launch();

		assertTrue(main instanceof MainActivity);
		assertEquals(Arrays.asList("القاعات", "المخابر", "المدرسون", "الغرف", "مخطط الكلية"),
				App.texts(main.findViewById(R.id.indicator)));
		DataBaseAdapter db = new DataBaseAdapter(main).open();
		for (String table : new String[] { "halls", "labs", "doctors", "rooms" }) {
			Cursor c = db.Query("SELECT COUNT(*) FROM " + table);
			// moveToFirst is false on an empty result, which fails the check just as a low count
			// would.
			assertTrue(table, c.moveToFirst() && c.getInt(0) >= 3);
			c.close();
		}
		db.close();
	}
}
