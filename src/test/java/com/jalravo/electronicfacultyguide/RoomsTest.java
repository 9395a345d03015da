/*
 * Tests the rooms tab, which is index 3. A room number or name opens the room screen, and a word
 * that several rooms share brings a did-you-mean list. Blank input or an unknown number shows a
 * toast.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

	private static Activity roomsTab() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 3);
		return main;
	}

	@Test
	public void aRoomNumberOpensTheRoomWithoutAPhone() throws Exception {
		Activity main = roomsTab();
		App.search(main, R.id.autoCompleteRooms, "106", R.id.roomsSearchButton);

		Activity room = App.next(main);
		assertEquals("الممر الشمالي", App.text(room, R.id.roomPathTextView));
		assertEquals("غرفة 106", App.title(room));
		// Room 106 has no phone, so neither the phone label nor a number appears among the visible
		// texts.
		assertEquals(Arrays.asList("مبنى كلية الكهرباء", "الطابق الثاني", "الممر الشمالي", "عرض على المخطط"),
				App.texts(room.findViewById(android.R.id.content)));
	}

	@Test
	public void aRoomNameOpensTheRoomWithItsPhone() throws Exception {
		Activity main = roomsTab();
		App.search(main, R.id.autoCompleteRooms, "غرفة الاجتماعات", R.id.roomsSearchButton);

		Activity room = App.next(main);
		assertEquals("2300", App.text(room, R.id.roomPhoneTextView));
		assertEquals("غرفة الاجتماعات", App.title(room));
		// A named room has no subtitle, which App.subtitle reports as the text "null".
		assertEquals("null", App.subtitle(room));
		assertEquals(Arrays.asList("مبنى كلية الكهرباء", "الطابق الثالث", "الممر الرئيسي", "الهاتف", "2300",
				"عرض على المخطط"), App.texts(room.findViewById(android.R.id.content)));
	}

	@Test
	public void aWordSharedByRoomsIsOffered() throws Exception {
		Activity main = roomsTab();
		App.search(main, R.id.autoCompleteRooms, "غرفة", R.id.roomsSearchButton);
		// Numbered rooms are listed by their number, and the named room by its name.
		assertEquals(Arrays.asList("105", "106", "غرفة الاجتماعات"), App.dialog("هل تقصد ؟"));
		App.pick("105");
		// Picking "105" opens the room whose phone is 2105, the same office that the first teacher
		// test reaches.
		assertEquals("2105", App.text(App.next(main), R.id.roomPhoneTextView));
	}

	@Test
	public void blankInputAndAnUnknownNumberShowToasts() throws Exception {
		Activity main = roomsTab();
		// A single space counts as blank input.
		App.search(main, R.id.autoCompleteRooms, " ", R.id.roomsSearchButton);
		assertEquals("يجب إدخال اسم أو رقم الغرفة", App.toast());
		ShadowToast.reset();
		App.search(main, R.id.autoCompleteRooms, "999", R.id.roomsSearchButton);
		assertEquals("لم يتم العثور على نتيجة", App.toast());
	}
}
