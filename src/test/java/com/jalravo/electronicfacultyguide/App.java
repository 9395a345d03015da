package com.jalravo.electronicfacultyguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Drives the app as the host does: its launcher intent, its threads and its main looper. */
final class App {

	private App() {
	}

	/** Starts the manifest's launcher activity and waits for its database thread. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		MainActivity.checkDataBase.join();
		idle();
		return activity;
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
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the app");
			Thread.sleep(10);
		}
	}

	/** Every visible text under the view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
