/*
 * Checks the first-launch welcome screen, the guide and about screens reached from it or from the
 * main menu, and the popup opened by the menu key, using Robolectric shadows and the App helpers.
 * On each screen the text views and buttons are walked, and the test checks that all of them use
 * gess.otf and that their number is exact.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndMenuTest {

	/** The fonts of the screen's texts and buttons. */
	private static List<String> fonts(View view) {
		// Walks the view tree depth first; TextView covers buttons too, and the family name is
		// read from Robolectric's legacy typeface shadow.
		List<String> fonts = new ArrayList<String>();
		if (view instanceof TextView)
			fonts.add(((ShadowLegacyTypeface) Shadow.extract(((TextView) view).getTypeface())).getFontDescription()
					.getFamilyName());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				fonts.addAll(fonts(((ViewGroup) view).getChildAt(i)));
		return fonts;
	}

	private static void assertAllInGess(Activity screen, int texts) {
		List<String> fonts = fonts(screen.findViewById(android.R.id.content));
		// The count catches text views that were added or dropped, which the font loop alone would
		// not notice.
		assertEquals(texts, fonts.size());
		for (String font : fonts)
			assertEquals("gess.otf", font);
	}

	@Test
	public void theWelcomeOpensOnTheFirstLaunchOnlyAndNotNowClosesIt() throws Exception {
		Activity main = App.launch();
		Activity hello = App.next(main);
		assertTrue(hello instanceof HelloActivity);
		assertAllInGess(hello, 4);
		hello.findViewById(R.id.helpNotNowButton).performClick();
		assertTrue(hello.isFinishing());

		// A second launch in the same test starts no activity, so the first launch leaves a mark
		// that outlasts its own activity.
		assertNull(shadowOf(App.launch()).getNextStartedActivity());
	}

	@Test
	public void showGuideOpensTheGuideInPlaceOfTheWelcomeAndItsButtonClosesIt() throws Exception {
		Activity hello = App.next(App.launch());
		hello.findViewById(R.id.helpShowGuideButton).performClick();
		Activity guide = App.next(hello);
		// Showing the guide finishes the welcome screen instead of stacking the guide on top of
		// it.
		assertTrue(hello.isFinishing());
		assertTrue(guide instanceof HelpActivity);
		assertAllInGess(guide, 13);
		guide.findViewById(R.id.helppbutton1).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void theMenuOpensTheGuideAndAboutWhichHomeCloses() throws Exception {
		MainActivity main = (MainActivity) App.tabs();
		main.mainMenu.performIdentifierAction(R.id.show_guide, 0);
		assertTrue(App.next(main) instanceof HelpActivity);

		main.mainMenu.performIdentifierAction(R.id.about_app, 0);
		Activity about = App.next(main);
		assertEquals("عن التطبيق", App.title(about));
		assertAllInGess(about, 13);
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void theMenuKeyOpensTheFirstItemsSubmenu() throws Exception {
		Activity main = App.tabs();
		// Both the down and the up event are sent so that they make a full key press; App.idle
		// then lets the popup window attach.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		App.idle();
		List<List<String>> windows = new ArrayList<List<String>>();
		// The submenu opens in its own window, so the texts of every root view are gathered, and
		// the whole list goes into the failure message.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames())
			windows.add(App.texts(WindowManagerGlobal.getInstance().getRootView(name)));
		assertTrue(windows.toString(), windows.contains(Arrays.asList("دليل الاستخدام", "عن التطبيق")));
	}
}
