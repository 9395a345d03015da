/*
 * Tests the teachers tab, which is pager index 2; teacher() types a name, presses search and
 * returns the teacher screen it starts. The tests follow that screen's place button, which opens a
 * room directly when the teacher has one place and a list dialog when there are several. They also
 * follow the details button; an assistant shows neither button. A name shared by several teachers
 * brings a did-you-mean list, and typing only "د." shows the toast that asks for a teacher's name.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

	private static Activity teacher(String typed) throws Exception {
		Activity main = App.tabs();
		App.tab(main, 2);
		App.search(main, R.id.autoCompleteDoctors, typed, R.id.doctorsSearchButton);
		return App.next(main);
	}

	@Test
	public void aNameOpensTheTeacherAndTheOfficeButtonOpensTheRoom() throws Exception {
		Activity teacher = teacher("د.أحمد خالد");
		assertEquals("هندسة الحواسيب", App.text(teacher, R.id.studyTextView));
		assertEquals("د.أحمد خالد", teacher.getTitle().toString());
		assertEquals("أستاذ\nرئيس قسم هندسة الحواسيب\n", App.text(teacher, R.id.rankTextView));
		// The label is polled with await, so a text set on the button after the screen first shows
		// is still found.
		assertEquals("المكتب", App.await(() -> App.texts(teacher.findViewById(R.id.doctorShowOnMapButton))
				.contains("المكتب") ? "المكتب" : null));
		// With one place, the button opens the room screen at once, with no dialog in between.
		teacher.findViewById(R.id.doctorShowOnMapButton).performClick();

		Activity room = App.next(teacher);
		assertEquals("مبنى كلية الكهرباء", App.text(room, R.id.roomBuildingTextView));
		assertEquals("غرفة 105", App.title(room));
		assertEquals("غرفة رقم 105", App.subtitle(room));
		assertEquals("2105", App.text(room, R.id.roomPhoneTextView));
	}

	@Test
	public void detailsAndPlacesLeadToTheLabsAndRooms() throws Exception {
		// This name is typed without the "د." used in the first test, and the search still finds
		// the teacher.
		Activity teacher = teacher("سامر كمال");
		assertEquals("هندسة الاتصالات", App.text(teacher, R.id.studyTextView));
		teacher.findViewById(R.id.doctorShowDetails).performClick();
		Activity details = App.next(teacher);
		assertEquals(Arrays.asList("هندسة الاتصالات\nالهندسة الالكترونية\n", "الاتصالات الرقمية\nمعالجة الإشارة",
				"الثانية - الثالثة"), App.texts(details.findViewById(android.R.id.content)));

		teacher.findViewById(R.id.doctorShowOnMapButton).performClick();
		assertEquals(Arrays.asList("المكتب", "مخبر الشبكات الحاسوبية", "مخبر برمجة الحاسوب", "غرفة شؤون الطلاب"),
				App.dialog("أماكن التواجد"));
		App.pick("مخبر برمجة الحاسوب");
		assertEquals("مخبر برمجة الحاسوب", App.next(teacher).getTitle().toString());
		teacher.findViewById(R.id.doctorShowOnMapButton).performClick();
		// Waiting for the new dialog first makes pick read the second dialog rather than the first
		// one, which may still be recorded as the latest.
		App.dialog("أماكن التواجد");
		App.pick("غرفة شؤون الطلاب");
		Activity room = App.next(teacher);
		assertEquals("مبنى كلية التقنية", App.text(room, R.id.roomBuildingTextView));
		assertEquals("شؤون الطلاب", room.getTitle().toString());
	}

	@Test
	public void anAssistantHasNoDetailsAndNoPlaces() throws Exception {
		Activity teacher = teacher("رامي جمال");
		assertEquals("هندسة التحكم والأتمتة", App.text(teacher, R.id.studyTextView));
		assertEquals("أ.رامي جمال", teacher.getTitle().toString());
		assertEquals("مهندس\nمعيد\n", App.text(teacher, R.id.rankTextView));
		assertEquals(View.INVISIBLE, teacher.findViewById(R.id.doctorShowDetails).getVisibility());
		// The details button is hidden at once, but the place button's visibility is waited for,
		// because it changes after the screen opens.
		App.await(() -> teacher.findViewById(R.id.doctorShowOnMapButton).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void aSharedNameIsOfferedAndBlankInputShowsAToast() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 2);
		App.search(main, R.id.autoCompleteDoctors, "احمد", R.id.doctorsSearchButton);
		// The word typed with a bare alif matches names written with hamza. The list shows the
		// names without the "د." that the screen title carries.
		assertEquals(Arrays.asList("أحمد خالد", "رشا أحمد"), App.dialog("هل تقصد ؟"));
		App.pick("رشا أحمد");
		assertEquals("العلوم الأساسية", App.text(App.next(main), R.id.studyTextView));

		App.search(main, R.id.autoCompleteDoctors, "د.", R.id.doctorsSearchButton);
		assertEquals("يجب إدخال اسم المدرس", App.toast());
	}
}
