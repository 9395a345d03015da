/*
 * Tests the floor maps of the maps tab, which is index 4, and the highlighted maps opened from
 * result screens. floor() presses a floor button and returns the map screen. tap() maps an image
 * pixel to view coordinates and sends a short down and up, so PhotoView reports a photo tap; the
 * map answers with a list dialog of the places under that pixel. The show-on-map tests wait for
 * ColoringThread.result and compare pixels with dark().
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * The buttons are ordered as the titles, floors and images lists in the first test, which are
	 * read with the same index.
	 */
	private static final int[] BUTTONS = { R.id.eeef0Button, R.id.eeef1Button, R.id.eeef2Button, R.id.eeef3Button,
			R.id.tech1Button, R.id.tech2Button, R.id.eeefAndTechButton };

	/** Opens the floor map of the maps tab's button. */
	private static Activity floor(int button) throws Exception {
		Activity main = App.tabs();
		App.tab(main, 4);
		main.findViewById(button).performClick();
		return App.next(main);
	}

	/** Taps the map at a pixel of its image, as a finger does: PhotoView turns it into a photo tap. */
	private static void tap(Activity map, int x, int y) {
		ImageView image = (ImageView) map.findViewById(R.id.imageViewReactive);
		float[] point = { x, y };
		// mapPoints turns the image pixel into view coordinates through the current image matrix,
		// so the tap lands on that pixel however the image is scaled.
		image.getImageMatrix().mapPoints(point);
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
		// Advancing the looper clock by half a second lets the gesture detector's single-tap wait
		// run out, so the photo tap is delivered.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static Bitmap image(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void eachButtonShowsItsFloorWithTitleAndSubtitle() throws Exception {
		String electric = "مبنى كلية الكهرباء", technical = "مبنى كلية التقنية";
		List<String> titles = Arrays.asList(electric, electric, electric, electric, technical, technical,
				"مبنى كلية التقنية والكهرباء");
		List<String> floors = Arrays.asList("الطابق الأرضي", "الطابق الأول", "الطابق الثاني", "الطابق الثالث",
				"الطابق الأول", "الطابق الثاني", "الطابق الأول");
		int[] images = { R.drawable.electronic_0, R.drawable.electronic_1, R.drawable.electronic_2,
				R.drawable.electronic_3, R.drawable.techanical_1, R.drawable.techanical_2, R.drawable.bridge_way };
		for (int i = 0; i < BUTTONS.length; i++) {
			Activity map = floor(BUTTONS[i]);
			assertEquals(titles.get(i), App.title(map));
			assertEquals(floors.get(i), App.subtitle(map));
			Bitmap floor = ((BitmapDrawable) map.getResources().getDrawable(images[i])).getBitmap();
			// Only the top-left pixel of each bitmap is compared, as a check of which drawable the
			// map shows.
			assertEquals(floor.getPixel(0, 0), image(map, R.id.imageViewReactive).getPixel(0, 0));
		}
	}

	@Test
	public void aTapInARoomOffersTheTeachersWhoseOfficeItIs() throws Exception {
		Activity map = floor(R.id.eeef0Button);
		tap(map, 60, 250);
		assertEquals(Arrays.asList("د.أحمد خالد"), App.dialog("الذهاب إلى :"));
		App.pick("د.أحمد خالد");
		assertEquals("هندسة الحواسيب", App.text(App.next(map), R.id.studyTextView));
	}

	@Test
	public void aLabOverARoomTakesTheTapAndTheRestOfTheRoomKeepsIt() throws Exception {
		Activity map = floor(R.id.eeef2Button);
		// Pixel (250, 100) lies in a lab drawn over a room, so only the lab is offered. Pixel
		// (190, 150) lies in the same room outside the lab, so it offers the teacher whose office
		// the room is.
		tap(map, 250, 100);
		assertEquals(Arrays.asList("مخبر الشبكات الحاسوبية"), App.dialog("الذهاب إلى :"));
		App.pick("مخبر الشبكات الحاسوبية");
		assertEquals("مخبر الشبكات الحاسوبية", App.next(map).getTitle().toString());

		tap(map, 190, 150);
		assertEquals(Arrays.asList("د.سامر كمال"), App.dialog("الذهاب إلى :"));
	}

	@Test
	public void aDiagonalLabIsHitInsideItsBounds() throws Exception {
		Activity map = floor(R.id.tech1Button);
		tap(map, 180, 180);
		assertEquals(Arrays.asList("مخبر برمجة الحاسوب"), App.dialog("الذهاب إلى :"));
	}

	@Test
	public void aTapOutsideEveryRectangleOrOnTheBridgeOpensNothing() throws Exception {
		for (int button : new int[] { R.id.eeef0Button, R.id.eeefAndTechButton }) {
			Activity map = floor(button);
			tap(map, 400, 40);
			// The pause and the idle give any worker thread time to post a dialog or start an
			// activity before the test asserts that neither happened.
			Thread.sleep(300);
			App.idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertNull(shadowOf(map).getNextStartedActivity());
		}
	}

	/** Darkens a colour as ColoringThread does. */
	private static int dark(int color) {
		// Each channel drops by a fixed amount and stops at 0, and alpha is kept. For example,
		// 0xFF, 0xF3, 0xC4 (255, 243, 196) becomes 128, 188, 167.
		return Color.argb(Color.alpha(color), Math.max(0, Color.red(color) - 127), Math.max(0, Color.green(color) - 55),
				Math.max(0, Color.blue(color) - 29));
	}

	/** Opens the result screen's map, once its highlighted copy is made. */
	private static Activity showOnMap(Activity result, int button) throws Exception {
		// Until ColoringThread.result is set, the map opens empty, as
		// theMapOpensEmptyWhenNoResultScreenHasStartedItsColouring shows; so the button is pressed
		// only once the result exists.
		App.await(() -> ColoringThread.result != null);
		result.findViewById(button).performClick();
		Activity map = App.next(result);
		assertEquals("عرض على المخطط", App.subtitle(map));
		return map;
	}

	@Test
	public void showOnMapDarkensTheHallsRectangle() throws Exception {
		Activity main = App.tabs();
		App.search(main, R.id.hallsBox, "101", R.id.hallsSearchButton);
		Activity hall = App.next(main);
		Bitmap map = image(showOnMap(hall, R.id.showOnMapButton), R.id.imageView);
		int floor = Color.rgb(0xFF, 0xF3, 0xC4);
		// These four pixels fix the rectangle's edges. x 40 and x 119 are inside while x 39 and x
		// 120 are not, so the left edge is inclusive and the right edge exclusive.
		assertEquals(dark(floor), map.getPixel(40, 40));
		assertEquals(dark(floor), map.getPixel(119, 99));
		assertEquals(floor, map.getPixel(120, 99));
		assertEquals(floor, map.getPixel(39, 40));
	}

	@Test
	public void showOnMapDarkensTheDiagonalBandOfALab() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 1);
		App.search(main, R.id.autoCompleteLabs, "برمجة الحاسوب", R.id.labsSearchButton);
		Activity lab = App.next(main);
		Bitmap map = image(showOnMap(lab, R.id.showOnMapButton), R.id.imageView);
		int floor = Color.rgb(0xE8, 0xE0, 0xD0);
		// (100, 200) is inside and (99, 200) is outside, which fixes the band's left edge. Corners
		// of its bounds such as (110, 110) and (240, 110) stay undarkened, so the band is
		// coloured, not its bounding box.
		for (int[] inside : new int[][] { { 100, 200 }, { 150, 150 }, { 151, 150 }, { 200, 200 }, { 250, 150 } })
			assertEquals(dark(floor), map.getPixel(inside[0], inside[1]));
		for (int[] outside : new int[][] { { 110, 110 }, { 240, 110 }, { 150, 260 }, { 99, 200 } })
			assertEquals(floor, map.getPixel(outside[0], outside[1]));
	}

	@Test
	public void theMapOpensEmptyWhenNoResultScreenHasStartedItsColouring() throws Exception {
		// These static fields may still hold values from earlier tests in the same run. They are
		// cleared so the map finds no colouring started or finished.
		HallsResultActivity.th = null;
		LabsResultActivity.th = null;
		RoomsResultActivity.th = null;
		ColoringThread.result = null;
		String[][] cases = { { "hall", "101", "القاعة 101" }, { "lab", "برمجة الحاسوب", "مخبر برمجة الحاسوب" },
				{ "room", "105", "غرفة 105" } };
		for (String[] item : cases) {
			// The map screen is built straight from an intent with type and name extras, with no
			// result screen before it.
			Activity map = Robolectric.buildActivity(MapShowResultActivity.class,
					new Intent().putExtra("type", item[0]).putExtra("name", item[1])).setup().get();
			assertEquals(item[2], App.title(map));
			assertNull(image(map, R.id.imageView));
		}
	}

	@Test
	public void theMeetingRoomsMapTitleHasNoRoomPrefix() throws Exception {
		Activity main = App.tabs();
		App.tab(main, 3);
		App.search(main, R.id.autoCompleteRooms, "غرفة الاجتماعات", R.id.roomsSearchButton);
		Activity room = App.next(main);
		Activity map = showOnMap(room, R.id.roomShowOnMapButton);
		assertEquals("غرفة الاجتماعات", App.title(map));
		assertEquals(dark(Color.rgb(0xF5, 0xD0, 0xE8)), image(map, R.id.imageView).getPixel(350, 250));
	}
}
