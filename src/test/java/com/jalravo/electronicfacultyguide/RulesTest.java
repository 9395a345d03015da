/*
 * Checks, on Robolectric-built result screens, how address digits, rank codes, department numbers
 * and year digits become display text, and that a name with no stored row leaves the address
 * empty. Screens that load on another thread are joined or awaited, and then idled, before their
 * views are read.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the result screens: address texts, rank lines, years and departments. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void addressDigitsGiveBuildingFloorAndCorridor() throws Exception {
		HallsResultActivity hall = Robolectric.buildActivity(HallsResultActivity.class,
				new Intent().putExtra("hallNumber", "101")).setup().get();
		App.text(hall, R.id.pathTextView);
		hall.updateAddress("100");
		assertEquals(Arrays.asList("مبنى كلية الكهرباء", "الطابق الأرضي", ""), texts(hall.buildingTextView,
				hall.floorTextView, hall.pathTextView));
		hall.updateAddress("222");
		assertEquals(Arrays.asList("مبنى كلية التقنية", "الطابق الثاني", "نهاية المبنى"), texts(hall.buildingTextView,
				hall.floorTextView, hall.pathTextView));
		// A floor digit with no case leaves the floor and corridor as they were.
		hall.updateAddress("150");
		// "150" sets the building back to the one from "100" but keeps the floor and corridor left
		// by "222", so the building view follows the first digit on every call while the other two
		// change only for floor digits that have a case.
		assertEquals(Arrays.asList("مبنى كلية الكهرباء", "الطابق الثاني", "نهاية المبنى"), texts(hall.buildingTextView,
				hall.floorTextView, hall.pathTextView));
	}

	@Test
	public void aLabOrRoomNameWithNoRowLeavesTheAddressEmpty() throws Exception {
		LabsResultActivity lab = Robolectric.buildActivity(LabsResultActivity.class,
				new Intent().putExtra("labName", "الفيزياء")).setup().get();
		// The row is looked up on labResultThread, so the test joins that thread and then runs
		// App.idle; this lets what the thread posts reach the views before they are read.
		lab.labResultThread.join();
		App.idle();
		assertEquals(Arrays.asList("", "", ""), texts(lab.buildingTextView, lab.floorTextView, lab.pathTextView));

		// A teacher's office that matches no room opens the room screen with an empty name.
		RoomsResultActivity room = Robolectric.buildActivity(RoomsResultActivity.class,
				new Intent().putExtra("roomName", "")).setup().get();
		App.await(() -> room.getActionBar().getSubtitle());
		assertEquals(Arrays.asList("", "", ""), texts(room.roomBuildingTextView, room.roomFloorTextView,
				room.roomPathTextView));
	}

	@Test
	public void rankCodesGiveOneLineEachAndUnknownOnesNone() throws Exception {
		DoctorsResultActivity teacher = Robolectric.buildActivity(DoctorsResultActivity.class,
				new Intent().putExtra("doctorName", "-")).setup().get();
		// Three dash-separated codes give only two lines, each ending in a newline, so one of the
		// codes is unknown and adds nothing.
		teacher.setRankTextView("22-99-8");
		assertEquals("نائب العميد للشؤون العلمية\nقائم بالأعمال\n", teacher.rankTextView.getText().toString());
		teacher.setRankTextView("");
		assertEquals("", teacher.rankTextView.getText().toString());
		teacher.setDepartmentsTextView(9);
		assertEquals("", teacher.departmentTextView.getText().toString());
	}

	@Test
	public void yearsAndDepartmentsFollowTheFixedOrderWhateverTheDigitsOrder() {
		LabInfoActivity info = new LabInfoActivity();
		// The digits 6, 3 and 1 give their names in the fixed order, joined by " - ", with no
		// separator at the end.
		assertEquals("الأولى - الثالثة - ماجستير", info.getYears("631"));
		assertEquals("", info.getYears(""));
		// Departments, unlike years, come one per line with a trailing newline, again in the fixed
		// order rather than the order of the digits 7 and 1.
		assertEquals("هندسة الحواسيب\nهندسة نظم القدرة الكهربائية\n", info.getDepartments("71"));
	}

	private static java.util.List<String> texts(TextView... views) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		for (TextView view : views)
			texts.add(view.getText().toString());
		return texts;
	}
}
