/*
 * Tests the labs tab, which is index 1, with exact, partial and naked lab names, the box's
 * suggestions, and the toasts for blank or unmatched input. A full name or a naked name opens the
 * lab screen directly. The info button leads to a screen of years, branches, courses, supervisors
 * and notes. A word that only part of a name holds brings a did-you-mean list of names without
 * their leading word.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LabsTest {

	@Test
	public void anExactNameOpensTheLabAndItsInfo() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		App.search(main, R.id.autoCompleteLabs, "مخبر الشبكات الحاسوبية", R.id.labsSearchButton);

		Activity lab = App.next(main);
		assertEquals("مخبر الشبكات الحاسوبية", lab.getTitle().toString());
		assertEquals("مبنى كلية الكهرباء", App.text(lab, R.id.buildingTextView));
		assertEquals("الطابق الثاني", App.text(lab, R.id.floorTextView));
		assertEquals("الممر الجنوبي", App.text(lab, R.id.pathTextView));
		lab.findViewById(R.id.labInfoButton).performClick();

		Activity info = App.next(lab);
		// The texts are gathered from the content view of the window that holds labInfoYears, in
		// layout order, with empty or hidden views left out.
		assertEquals(Arrays.asList("الرابعة - الخامسة", "هندسة الحواسيب\nهندسة الاتصالات\n", "المقررات",
				"الشبكات الحاسوبية\nأمن الشبكات", "المدرسون المشرفون", "أحمد خالد\nسامر كمال", "معلومات إضافية",
				"عشرون حاسوباً متصلة بشبكة\nومخدم للتجارب\n\n"), App.texts(info.findViewById(R.id.labInfoYears).getRootView()
				.findViewById(android.R.id.content)));
	}

	@Test
	public void otherHitsAreOfferedAsDidYouMean() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		App.search(main, R.id.autoCompleteLabs, "حاسوب", R.id.labsSearchButton);
		assertEquals(Arrays.asList("الشبكات الحاسوبية", "برمجة الحاسوب"), App.dialog("هل تقصد ؟"));
		App.pick("برمجة الحاسوب");

		Activity lab = App.next(main);
		assertEquals("مبنى كلية التقنية", App.text(lab, R.id.buildingTextView));
		// A lab with no info hides its button only after the screen opens, so the visibility is
		// polled; await returns an Integer here.
		assertEquals(View.INVISIBLE, App.await(() -> lab.findViewById(R.id.labInfoButton).getVisibility()
				== View.INVISIBLE ? View.INVISIBLE : null).intValue());
	}

	@Test
	public void theNakedNameOpensTheLabAndAPartOfItIsOffered() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		App.search(main, R.id.autoCompleteLabs, "شبكات حاسوبية", R.id.labsSearchButton);
		assertEquals("مخبر الشبكات الحاسوبية", App.next(main).getTitle().toString());

		// A single word that only part of the name holds is offered in the list instead of opening
		// the lab.
		App.search(main, R.id.autoCompleteLabs, "شبكات", R.id.labsSearchButton);
		assertEquals(Arrays.asList("الشبكات الحاسوبية"), App.dialog("هل تقصد ؟"));
	}

	@Test
	public void suggestionsFollowWhatIsTypedAndAPickedOneIsSearched() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		AutoCompleteTextView box = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteLabs);
		box.setText("شب");
		App.idle();
		// With only two letters typed, the adapter already holds these three names.
		assertEquals(Arrays.asList("شبكات حاسوبية", "برمجة الحاسوب", "الروبوت والتحكم"), items(box.getAdapter()));
		box.requestFocus();
		box.setText("مخبر الرو");
		App.idle();
		// append adds one letter to the text that setText put there, as one more keystroke would,
		// and the filter runs again on idle.
		box.append("ب");
		App.idle();
		assertEquals(9, box.getThreshold());
		assertEquals(Arrays.asList("مخبر الروبوت والتحكم"), items(box.getAdapter()));
		// The host gives the test window no focus, so the list is shown as the filter would show it.
		box.showDropDown();
		App.idle();
		// DPAD_DOWN moves to the first row of the shown list and ENTER picks it. Each key is sent
		// as a down event followed by an up event.
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER }) {
			box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		// The picked suggestion is searched as typed, "مخبر" and all, and opens the lab.
		Activity lab = App.next(main);
		App.await(() -> "المخبر الروبوت والتحكم".equals(lab.getTitle().toString()));
	}

	@Test
	public void blankInputAndInputWithNoKeywordShowToasts() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		// Spaces alone count as blank input.
		App.search(main, R.id.autoCompleteLabs, "   ", R.id.labsSearchButton);
		assertEquals("يجب إدخال اسم المخبر ", App.toast());
		ShadowToast.reset();
		// Text with no Arabic stem matches no keyword, so it gives the no-result toast rather than
		// the blank-input one.
		App.search(main, R.id.autoCompleteLabs, "xyz", R.id.labsSearchButton);
		assertEquals("لم يتم العثور على نتيجة", App.toast());
	}

	/**
	 * Copies the adapter's items as strings, in adapter order.
	 */
	private static java.util.List<String> items(ListAdapter adapter) {
		java.util.List<String> items = new java.util.ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(adapter.getItem(i).toString());
		return items;
	}
}
