/*
 * Shows where one hall is. It reads the hallNumber extra and sets a title, then on a worker thread
 * loads that hall's address, angle and pixels from the halls table. The address is posted to the
 * UI thread to fill the building, floor and path labels. Its first two characters also pick a
 * floor-plan bitmap, which goes with the screen's scaled density to a new ColoringThread kept in
 * the static th. The map button opens MapShowResultActivity for this hall, and onDestroy recycles
 * the shared ColoringThread.result bitmap.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class HallsResultActivity extends SherlockActivity {

	/**
	 * address, angle and pixels are written by the worker thread from the last matching row and
	 * keep these initial values when no row matches.
	 */
	private String address = "";
	private int angle = 0;
	private String pixels = "";
	private DataBaseAdapter db;
	TextView buildingTextView;
	TextView floorTextView;
	TextView pathTextView;
	Handler handler = new Handler();
	/**
	 * Static, so the latest ColoringThread outlives this instance; each onCreate replaces it with
	 * a new one.
	 */
	static ColoringThread th;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halls_result_activity);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		db = new DataBaseAdapter(this);
		Intent i = getIntent();
		// Requires extras carrying hallNumber, as HallsActivity supplies. It is final so the
		// worker thread and the click listener can capture it.
		final String hall_number = i.getExtras().getString("hallNumber");
		// One of two fixed title prefixes is chosen by whether the hall number contains this
		// character.
		if (hall_number.contains("\u0645"))
			setTitle("\u0642\u0627\u0639\u0629 " + hall_number);
		else
			setTitle("\u0627\u0644\u0642\u0627\u0639\u0629 " + hall_number);

		buildingTextView = (TextView) findViewById(R.id.buildingTextView);
		floorTextView = (TextView) findViewById(R.id.floorTextView);
		pathTextView = (TextView) findViewById(R.id.pathTextView);
		Button showOnMapButton = (Button) findViewById(R.id.showOnMapButton);

		new Thread(new Runnable() {

			@Override
			public void run() {

				db.open();
				// single quotes are doubled so the value stays inside the SQL literal
				Cursor c = db
						.Query("SELECT * FROM halls WHERE hall_number = '"
								+ hall_number.replace("'", "''") + "'");
				// If several rows match, each overwrites the fields, so the last row's values win.
				if (c.moveToFirst()) {
					do {
						address = c.getString(c.getColumnIndex("address"));
						angle = c.getInt(c.getColumnIndex("angle"));
						pixels = c.getString(c.getColumnIndex("pixels"));
					} while (c.moveToNext());
				}

				c.close();
				db.close();

				// Labels may only change on the UI thread, so the address is posted there while
				// the bitmap work below continues on the worker.
				handler.post(new Runnable() {

					@Override
					public void run() {

						updateAddress(address);

					}
				});
				// The bitmap comes from the address prefix; for example, address "123" starts with
				// "12" and picks electronic_2.
				Bitmap source = getSourceBitmap(address);
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float scale = metrics.scaledDensity;

				th = new ColoringThread(source, scale, angle,
						pixels);
				th.start();
			}
		}).start();

		showOnMapButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),
						MapShowResultActivity.class);
				i.putExtra("type", "hall");
				i.putExtra("name", hall_number);
				startActivity(i);
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Recycles the static bitmap before nulling it so its pixels are freed; HallsActivity runs
		// the same clearing when it builds its view.
		if (ColoringThread.result != null)
			ColoringThread.result.recycle();
		ColoringThread.result = null;
		super.onDestroy();
	}
	
	// Address digits: building, floor, then section or corridor.
	void updateAddress(String s) {
		if (s.charAt(0) == '1') {
			buildingTextView.setText("\u0645\u0628\u0646\u0649 \u0643\u0644\u064a\u0629 \u0627\u0644\u0643\u0647\u0631\u0628\u0627\u0621");
			switch (s.charAt(1)) {

			case '0':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u0623\u0631\u0636\u064a");
				switch (s.charAt(2)) {

				// Codes with no path text set an empty string, clearing any earlier path label.
				case '0':
					pathTextView.setText("");
					break;

				case '1':
					pathTextView.setText("\u0627\u0644\u0642\u0633\u0645 \u0627\u0644\u062c\u0646\u0648\u0628\u064a");
					break;

				case '2':
					pathTextView.setText("\u0627\u0644\u0642\u0633\u0645 \u0627\u0644\u0634\u0645\u0627\u0644\u064a");
					break;

				case '3':
					pathTextView.setText("");
					break;

				}
				break;

			case '1':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u0623\u0648\u0644");
				switch (s.charAt(2)) {

				case '0':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0631\u0626\u064a\u0633\u064a");
					break;

				case '1':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u062c\u0646\u0648\u0628\u064a");
					break;

				case '2':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0634\u0645\u0627\u0644\u064a");
					break;

				case '3':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u062e\u0644\u0641\u064a");
					break;

				}
				break;

			case '2':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u062b\u0627\u0646\u064a");
				switch (s.charAt(2)) {

				case '0':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0631\u0626\u064a\u0633\u064a");
					break;

				case '1':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u062c\u0646\u0648\u0628\u064a");
					break;

				case '2':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0634\u0645\u0627\u0644\u064a");
					break;

				case '3':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u062e\u0644\u0641\u064a");
					break;

				}
				break;

			case '3':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u062b\u0627\u0644\u062b");
				switch (s.charAt(2)) {

				case '0':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0631\u0626\u064a\u0633\u064a");
					break;

				case '1':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u062c\u0646\u0648\u0628\u064a");
					break;

				case '2':
					pathTextView.setText("\u0627\u0644\u0645\u0645\u0631 \u0627\u0644\u0634\u0645\u0627\u0644\u064a");
					break;

				case '3':
					pathTextView.setText("");
					break;

				}
				break;

			}

		} else {
			buildingTextView.setText("\u0645\u0628\u0646\u0649 \u0643\u0644\u064a\u0629 \u0627\u0644\u062a\u0642\u0646\u064a\u0629");
			switch (s.charAt(1)) {

			case '1':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u0623\u0648\u0644");
				switch (s.charAt(2)) {

				case '0':
					pathTextView.setText("\u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '1':
					pathTextView.setText("\u0645\u0646\u062a\u0635\u0641 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '2':
					pathTextView.setText("\u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '3':
					pathTextView.setText("");
					break;

				}
				break;

			case '2':
				floorTextView.setText("\u0627\u0644\u0637\u0627\u0628\u0642 \u0627\u0644\u062b\u0627\u0646\u064a");
				switch (s.charAt(2)) {

				case '0':
					pathTextView.setText("\u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '1':
					pathTextView.setText("\u0645\u0646\u062a\u0635\u0641 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '2':
					pathTextView.setText("\u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0645\u0628\u0646\u0649");
					break;

				case '3':
					pathTextView.setText("");
					break;

				}
				break;
			}
		}

	}

	/**
	 * Checks prefixes in order. "10" to "13", "21" and "22" each map to their own drawable, and
	 * any other address falls back to bridge_way. The cast assumes every one of these drawables is
	 * a BitmapDrawable.
	 */
	private Bitmap getSourceBitmap(String s) {
		Bitmap b;
		if (s.startsWith("10"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.electronic_0)).getBitmap();
		else if (s.startsWith("11"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.electronic_1)).getBitmap();
		else if (s.startsWith("12"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.electronic_2)).getBitmap();
		else if (s.startsWith("13"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.electronic_3)).getBitmap();
		else if (s.startsWith("21"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.techanical_1)).getBitmap();
		else if (s.startsWith("22"))
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.techanical_2)).getBitmap();
		else
			b = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.bridge_way)).getBitmap();
		return b;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		}

		// Returns true for every item, so each selection counts as handled, though only home
		// finishes the activity.
		return true;
	}

}
