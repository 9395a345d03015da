/*
 * Walks each main tab's show-all list through the App helpers. It opens the tabs screen, picks the
 * tab and presses its button, then waits for the list to fill. It then compares the item texts in
 * order, taps one item and checks the detail screen that opens.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowAllTest {

	/** Opens the tab's list, checks it and taps the item; returns the screen that opens. */
	private static Activity showAll(int tab, int button, List<String> expected, String item) throws Exception {
		Activity main = App.tabs();
		App.tab(main, tab);
		main.findViewById(button).performClick();
		Activity all = App.next(main);
		ListView list = (ListView) all.findViewById(R.id.listView);
		// The adapter arrives after the screen opens, so the wait needs both a non-null adapter
		// and at least one item; App.idle then lets the rows be laid out before their texts are
		// read.
		App.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		App.idle();
		assertEquals(expected, App.texts(list));
		// The index in expected serves as child index, position and id at once, which holds only
		// while the list shows its rows from the first one.
		int position = expected.indexOf(item);
		list.performItemClick(list.getChildAt(position), position, position);
		return App.next(all);
	}

	@Test
	public void halls() throws Exception {
		Activity hall = showAll(0, R.id.hallsShowAllButton, Arrays.asList("قاعة 101", "قاعة م2", "القاعة 201"),
				"القاعة 201");
		assertEquals("القاعة 201", hall.getTitle().toString());
	}

	@Test
	public void labs() throws Exception {
		Activity lab = showAll(1, R.id.labsShowAllButton, Arrays.asList("الشبكات الحاسوبية", "برمجة الحاسوب",
				"الروبوت والتحكم"), "الروبوت والتحكم");
		// The lab screen sets its title later, so the title is awaited rather than read at once.
		App.await(() -> "المخبر الروبوت والتحكم".equals(App.title(lab)));
		assertEquals("الطابق الثالث", App.text(lab, R.id.floorTextView));
	}

	@Test
	public void teachers() throws Exception {
		Activity teacher = showAll(2, R.id.doctorsShowAllButton, Arrays.asList("د.أحمد خالد", "د.رشا أحمد",
				"د.سامر كمال", "أ.رامي جمال"), "أ.رامي جمال");
		assertEquals("هندسة التحكم والأتمتة", App.text(teacher, R.id.studyTextView));
	}

	@Test
	public void rooms() throws Exception {
		// By room number, "-" first, then by the stored name, descending.
		Activity room = showAll(3, R.id.roomsShowAllButton, Arrays.asList("شؤون الطلاب", "غرفة الاجتماعات",
				"غرفة 105", "غرفة 106"), "غرفة الاجتماعات");
		assertEquals("2300", App.text(room, R.id.roomPhoneTextView));
	}
}
