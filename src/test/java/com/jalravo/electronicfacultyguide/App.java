/*
 * Test helpers that drive the app under Robolectric: they launch it, switch tabs, type, tap, and
 * read back screens, dialogs and toasts. The app's worker threads reach the UI only through the
 * main looper. So every helper that reads a result goes through await, which idles the looper and
 * polls its condition every 10 ms for up to ten seconds. next, dialog, toast and text all build on
 * await, and tabs builds on launch.
 */
package com.jalravo.electronicfacultyguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as the host does: its launcher intent, its threads and its main looper. */
final class App {

	private App() {
	}

	/** Starts the manifest's launcher activity and waits for its database thread. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class comes from the launch intent's component, so the test starts whatever
		// activity the manifest marks as the launcher.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		// join comes before idle because the database thread must have posted its work to the main
		// looper before idling can run that work.
		MainActivity.checkDataBase.join();
		idle();
		return activity;
	}

	/** Launches the app as a returning user sees it: the first launch's welcome screen is passed. */
	static Activity tabs() throws Exception {
		Activity main = launch();
		// Taking the pending start intent removes it, so a later next() sees only the activities
		// that the test's own actions start.
		shadowOf(main).getNextStartedActivity();
		return main;
	}

	/** Runs what the app's threads have posted to the main looper. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, as the app's worker threads finish. */
	static <T> T await(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			T value = condition.call();
			// A Boolean condition is waited on until it is true, and then TRUE is returned. Any
			// other value is returned as soon as it is not null, such as the Intent that
			// getNextStartedActivity gives.
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the app");
			Thread.sleep(10);
		}
	}

	/** Shows the tab at the position, as a swipe or a tap on its title does. */
	static void tab(Activity main, int position) {
		((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position);
		idle();
	}

	/** Types the text into the box and presses the button. */
	static void search(Activity activity, int box, String text, int button) {
		((TextView) activity.findViewById(box)).setText(text);
		// Idling between the typing and the click lets the work posted by the text change run
		// first.
		idle();
		activity.findViewById(button).performClick();
	}

	/** Waits for the activity that the screen starts, and brings it up as the host does. */
	static Activity next(Activity from) throws Exception {
		Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for a list dialog with that title and returns its items. */
	static List<String> dialog(String title) throws Exception {
		AlertDialog dialog = await(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// Both the title and isShowing are checked, so an earlier dialog that is still
			// recorded as the latest is not taken for the new one.
			return latest != null && latest.isShowing()
					&& title.equals(shadowOf(latest).getTitle().toString()) ? latest : null;
		});
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++)
			items.add(dialog.getListView().getAdapter().getItem(i).toString());
		return items;
	}

	/** Taps the item of the showing list dialog. */
	static void pick(String item) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The items are read through dialog(), which waits for the latest dialog to be showing.
		// The click then goes to the item's index in that list.
		List<String> items = dialog(shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(items.indexOf(item));
	}

	/** Waits for a toast and returns its text. */
	static String toast() throws Exception {
		return await(ShadowToast::getTextOfLatestToast);
	}

	/** Waits until the view shows a text, and returns it. */
	static String text(Activity activity, int id) throws Exception {
		return await(() -> {
			String text = ((TextView) activity.findViewById(id)).getText().toString();
			return text.length() > 0 ? text : null;
		});
	}

	/** The title and the subtitle that the screen's action bar shows. */
	static String title(Activity activity) {
		// String.valueOf turns a missing title or subtitle into the text "null", and the tests
		// compare against that text.
		return String.valueOf(activity.getActionBar().getTitle());
	}

	static String subtitle(Activity activity) {
		return String.valueOf(activity.getActionBar().getSubtitle());
	}

	/** Every visible text under the view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not visible is skipped together with everything under it, and empty texts
		// are skipped too. The walk is depth first, in child order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
