/*
 * Runs UpdateReceiver twice against the local UpdateServer through a connectivity broadcast. In
 * the first round the stored notif is 2 and the server has notif 3 and outdated 1. That round must
 * post one notification with the server's text, count one install, raise the stored notif to 3 and
 * store outdated, and the main screen launched afterwards shows only the outdated message. The
 * second round repeats notif 3 with outdated 0 and must post nothing and count no install, but
 * still clear outdated.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

	@Test
	public void aNewNotifPostsOneNotificationCountsTheInstallAndStoresOutdated() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("UserData", Context.MODE_PRIVATE);
		// commit writes at once, so the receiver reads 2 and treats the server's 3 as new.
		prefs.edit().putInt("notif", 2).commit();
		// The connected Wi-Fi network must be in place before the broadcast below is sent.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		UpdateServer server = UpdateServer.start(3, 1, "صدر إصدار جديد من الدليل");
		try {
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			App.await(() -> prefs.getBoolean("outdated", false));
			List<Notification> posted = shadowOf(notifications).getAllNotifications();
			assertEquals(1, posted.size());
			assertEquals("صدر إصدار جديد من الدليل", shadowOf(posted.get(0)).getContentText().toString());
			assertEquals(1, server.installs());
			assertEquals(3, prefs.getInt("notif", 0));
		} finally {
			// Stopping in finally frees port 80 for the second server started below, even when an
			// assert fails.
			server.stop();
		}

		Activity main = App.launch();
		assertNull(main.findViewById(R.id.indicator));
		assertEquals(Arrays.asList("نسختك أصبحت قديمة\nيرجى تحديث التطبيق."),
				App.texts(main.findViewById(android.R.id.content)));

		// The same notif again, now with outdated 0: no new notification, no second install.
		notifications.cancelAll();
		// The message "1" asks for the app's own default text; notif equals the stored 3, so this
		// notice is not new.
		server = UpdateServer.start(3, 0, "1");
		try {
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			App.await(() -> !prefs.getBoolean("outdated", true));
			assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
			assertEquals(0, server.installs());
			assertFalse(prefs.getBoolean("outdated", true));
		} finally {
			server.stop();
		}
	}
}
