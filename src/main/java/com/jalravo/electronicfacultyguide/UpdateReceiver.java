/*
 * Checks for update announcements when a broadcast arrives, and only if a mobile or Wi‑Fi network
 * is connected or connecting. onReceive does this on a background thread, where it polls several
 * numeric endpoints with httpGet and stores the results in the "UserData" preferences. A newer
 * announcement number posts one notification that opens MainActivity. httpGet and httpGetString
 * hide every failure behind a default value, so the callers never see exceptions.
 */
package com.jalravo.electronicfacultyguide;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateReceiver extends BroadcastReceiver {
	
	/**
	 * Set on the worker thread each time a notification is posted; nothing else reads them.
	 */
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;

	@Override
	public void onReceive(final Context context, Intent intent) {
		boolean mobile = true;
		boolean wifi = true;
		
		// at least one is connected or connecting work the rest of the code
		
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo means the device has no such network, which counts as not connected.
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo == null || networkInfo.isConnectedOrConnecting() != true) {
			mobile = false;
		}
		
		networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo == null || networkInfo.isConnectedOrConnecting() != true) {
			wifi = false;
		}

		if (mobile != false || wifi != false) {
			
			// Network calls must stay off the main thread, and onReceive runs on it.
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					SharedPreferences shared = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
					
					int notif = httpGet("http://updates.example/notif");
					int outdated = httpGet("http://updates.example/outdated");
					
					// The "count" flag is only set when the add endpoint answers exactly 580, so
					// every later broadcast retries until that happens.
					if (!shared.getBoolean("count", false)) {
						if (httpGet("http://updates.example/add.php") == 580) {
							SharedPreferences.Editor editor = shared.edit();
							editor.putBoolean("count", true);
							editor.commit();
						}
					}
			        
			        // httpGet returns 0 on failure, which never exceeds the stored default of 0.
			        // For example, a server value of 3 against a stored 2 posts the notification
			        // and stores 3.
			        if (notif > shared.getInt("notif", 0)) {
			        	
			        	String Text;
			        	
			        	// A numeric reply of 1 selects the fixed fallback text. Any other reply,
			        	// including 0 for a failed or non-numeric body, fetches the body as the
			        	// message instead.
			        	if (httpGet("http://updates.example/message") != 1) {
			        		Text = httpGetString("http://updates.example/message");
			        	} else {
			        		Text = "يتوفر تحديث جديد للتطبيق";
			        	}
			        	
			        	SharedPreferences.Editor editor = shared.edit();
						editor.putInt("notif", notif);
						editor.commit();			        	
					    Intent notificationIntent = new Intent(context, MainActivity.class);
					    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					    		| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					    PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					            notificationIntent, 0);
						mNotifyManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
						mBuilder = new NotificationCompat.Builder(context);
					    mBuilder.setContentIntent(contentIntent);
					    mBuilder.setContentTitle("دليل كلية الهندسة الكهربائية")
					    .setContentText(Text)
					    .setSmallIcon(R.drawable.ic_launcher);
					    // The fixed id 2 replaces any earlier notification of this kind instead of
					    // stacking it.
					    mNotifyManager.notify(2, mBuilder.getNotification());

					    // A missing or unplayable default sound is only logged, so the
					    // notification still stands.
					    try {
							Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							Ringtone r = RingtoneManager.getRingtone(context, notification);
							r.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
					    
			        }
			        
			        // Any value other than 1, including 0 from a failed request, stores false.
			        if(outdated == 1) {
			        	SharedPreferences.Editor editor = shared.edit();
						editor.putBoolean("outdated", true);
						editor.commit();
			        } else {
			        	SharedPreferences.Editor editor = shared.edit();
						editor.putBoolean("outdated", false);
						editor.commit();
			        }
				}
			});
			t.start();
			
		}
	}
	
	
	/**
	 * Returns 0 when the request fails, the status makes BasicResponseHandler throw, or the
	 * trimmed body is not an integer.
	 */
	int httpGet(String url) {
		int Text = 0;
		HttpClient httpclient = new DefaultHttpClient();			
		Log.i("EEEF : " + "internetTest", url);

		try {				
			HttpGet httpget = new HttpGet(url);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String serverString = httpclient.execute(httpget, responseHandler);
			Text = Integer.valueOf(serverString.trim());

		} catch(Exception e)
		{
		}
		
		return Text;
	}
	
	/**
	 * Returns the raw, untrimmed body, or the fallback text on any failure.
	 */
	String httpGetString(String url) {
		String Text = "يتوفر تحديث جديد للتطبيق";
		HttpClient httpclient = new DefaultHttpClient();			
		Log.i("EEEF : " + "internetTest", url);

		try {				
			HttpGet httpget = new HttpGet(url);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			Text = httpclient.execute(httpget, responseHandler);

		} catch(Exception e)
		{
		}
		
		return Text;
	}

}
