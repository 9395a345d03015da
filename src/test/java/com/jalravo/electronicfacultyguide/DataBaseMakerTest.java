/*
 * Checks that two createDataBase calls on fresh helpers leave exactly three halls rows. It also
 * checks, row by row, that each column in STORED, read through DataBaseAdapter.Query and passed to
 * DoctorsResultActivity.toQueryName, equals the raw stored value.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseMakerTest {

	private static final String[][] STORED = { { "labs", "name" }, { "labs", "naked_name" }, { "labs", "keywords" },
			{ "labs", "lectures" }, { "labs", "teachers" }, { "labs", "description" }, { "doctors", "name" },
			{ "doctors", "keywords" }, { "doctors", "lectures" }, { "doctors", "office" }, { "rooms", "name" },
			{ "rooms", "keywords" } };

	@Test
	public void theScriptRunsOnceAndEveryStoredTextReadsBackInTheFormThatQueriesUse() throws Exception {
		new DataBaseMaker(RuntimeEnvironment.getApplication()).createDataBase();
		// The second helper finds the file already built, so the script must not run again; the
		// exact count of three rows below checks this.
		new DataBaseMaker(RuntimeEnvironment.getApplication()).createDataBase();
		DataBaseAdapter db = new DataBaseAdapter(RuntimeEnvironment.getApplication()).open();
		Cursor halls = db.Query("SELECT COUNT(*) FROM halls");
		halls.moveToFirst();
		assertEquals(3, halls.getInt(0));
		for (String[] column : STORED) {
			String sql = "SELECT " + column[1] + " FROM " + column[0];
			Cursor shown = db.Query(sql);
			Cursor stored = db.db.rawQuery(sql, null);
			while (shown.moveToNext() && stored.moveToNext())
				assertEquals(sql, stored.getString(0), DoctorsResultActivity.toQueryName(shown.getString(0)));
			// If the shown cursor runs out early, it stops at a position below the stored row
			// count, and this assertion fails.
			assertEquals(sql, stored.getCount(), shown.getPosition());
		}
		db.close();
	}
}
