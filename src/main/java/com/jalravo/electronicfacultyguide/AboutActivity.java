/*
 * Shows a static about screen. onCreate inflates the layout, enables the action bar's up arrow,
 * sets an Arabic title and gives thirteen text views one shared typeface loaded from the app
 * assets. onOptionsItemSelected then closes the screen when that up arrow is tapped.
 */
package com.jalravo.electronicfacultyguide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class AboutActivity extends SherlockActivity {
	static String hre = "!@#27890JMqweas$^&*)(=+.[]QWrtyuiXCzxcvVBNER3456";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("عن التطبيق");
		TextView aboutTextView1 = (TextView) findViewById(R.id.aboutTextView1);
		TextView aboutTextView111 = (TextView) findViewById(R.id.aboutTextView111);
		TextView aboutText11 = (TextView) findViewById(R.id.aboutText11);
		TextView aboutText12 = (TextView) findViewById(R.id.aboutText12);
		TextView aboutText13 = (TextView) findViewById(R.id.aboutText13);
		TextView aboutText112 = (TextView) findViewById(R.id.aboutText112);
		TextView aboutText113 = (TextView) findViewById(R.id.aboutText113);
		TextView aboutText114 = (TextView) findViewById(R.id.aboutText114);
		TextView aboutText115 = (TextView) findViewById(R.id.aboutText115);
		TextView aboutText711 = (TextView) findViewById(R.id.aboutText711);
		TextView aboutText712 = (TextView) findViewById(R.id.aboutText712);
		TextView aboutText7112 = (TextView) findViewById(R.id.aboutText7112);
		TextView aboutText7212 = (TextView) findViewById(R.id.aboutText7212);
		// The font is read from assets once here, and the same Typeface object is reused for all
		// thirteen views below rather than loaded per view.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "gess.otf");
		aboutTextView1.setTypeface(typeface);
		aboutTextView111.setTypeface(typeface);
		aboutText11.setTypeface(typeface);
		aboutText12.setTypeface(typeface);
		aboutText13.setTypeface(typeface);
		aboutText112.setTypeface(typeface);
		aboutText113.setTypeface(typeface);
		aboutText114.setTypeface(typeface);
		aboutText115.setTypeface(typeface);
		aboutText711.setTypeface(typeface);
		aboutText712.setTypeface(typeface);
		aboutText7112.setTypeface(typeface);
		aboutText7212.setTypeface(typeface);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled, by finishing the activity so the previous screen
		// shows again. Every item returns true, handled or not, so the selection is always
		// reported as consumed.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
}
