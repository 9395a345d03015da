/*
 * Tests the halls tab, which is the page shown at launch, so no tab switch comes before the
 * search. A hall number searched with the button or the keyboard's Done action opens the hall
 * screen with its building, floor and corridor. An empty box or a number not in the database shows
 * a toast.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HallsTest {

	@Test
	public void aHallNumberOpensItsBuildingFloorAndCorridor() throws Exception {
		Activity main = App.tabs();
		App.search(main, R.id.hallsBox, "م2", R.id.hallsSearchButton);

		Activity hall = App.next(main);
		assertEquals("قاعة م2", hall.getTitle().toString());
		assertEquals("مبنى كلية الكهرباء", App.text(hall, R.id.buildingTextView));
		assertEquals("الطابق الأول", App.text(hall, R.id.floorTextView));
		assertEquals("الممر الشمالي", App.text(hall, R.id.pathTextView));
	}

	@Test
	public void theKeyboardsDoneSearchesToo() throws Exception {
		Activity main = App.tabs();
		TextView box = (TextView) main.findViewById(R.id.hallsBox);
		box.setText("201");
		// Sends the Done action that the keyboard would send, with no button press.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);

		Activity hall = App.next(main);
		assertEquals("القاعة 201", hall.getTitle().toString());
		assertEquals("مبنى كلية التقنية", App.text(hall, R.id.buildingTextView));
		assertEquals("بداية المبنى", App.text(hall, R.id.pathTextView));
	}

	@Test
	public void anEmptyBoxOrAnUnknownNumberShowsAToast() throws Exception {
		Activity main = App.tabs();
		App.search(main, R.id.hallsBox, "", R.id.hallsSearchButton);
		assertEquals("يجب إدخال رقم القاعة", App.toast());
		// Clears the first toast, because App.toast returns the latest toast at once; without
		// this, the next check would read the old text.
		ShadowToast.reset();

		App.search(main, R.id.hallsBox, "999", R.id.hallsSearchButton);
		assertEquals("لم يتم العثور على نتيجة", App.toast());
	}
}
