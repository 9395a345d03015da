/*
 * Help screen with a hidden action bar that sets the gess.otf asset font on its twelve text views
 * and its one button. Pressing that button closes the screen.
 */
package com.jalravo.electronicfacultyguide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class HelpActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);

		getSupportActionBar().hide();

		Button helppbutton1 = (Button) findViewById(R.id.helppbutton1);
		TextView helpTextView1 = (TextView) findViewById(R.id.helpTextView1);
		TextView helpTextView2 = (TextView) findViewById(R.id.helpTextView2);
		TextView helpTextView3 = (TextView) findViewById(R.id.helpTextView3);
		TextView helpTextView4 = (TextView) findViewById(R.id.helpTextView4);
		TextView helpTextView5 = (TextView) findViewById(R.id.helpTextView5);
		TextView helpTextView6 = (TextView) findViewById(R.id.helpTextView6);

		TextView helpText11 = (TextView) findViewById(R.id.helpText11);
		TextView helpText22 = (TextView) findViewById(R.id.helpText22);
		TextView helpText33 = (TextView) findViewById(R.id.helpText33);
		TextView helpText44 = (TextView) findViewById(R.id.helpText44);
		TextView helpText55 = (TextView) findViewById(R.id.helpText55);
		TextView helpText66 = (TextView) findViewById(R.id.helpText66);

		// A single Typeface is loaded from assets once and shared by all thirteen views.
		Typeface type2 = Typeface.createFromAsset(getAssets(), "gess.otf");

		helpTextView1.setTypeface(type2);
		helpTextView2.setTypeface(type2);
		helpTextView3.setTypeface(type2);
		helpTextView4.setTypeface(type2);
		helpTextView5.setTypeface(type2);
		helpTextView6.setTypeface(type2);

		helpText11.setTypeface(type2);
		helpText22.setTypeface(type2);
		helpText33.setTypeface(type2);
		helpText44.setTypeface(type2);
		helpText55.setTypeface(type2);
		helpText66.setTypeface(type2);

		helppbutton1.setTypeface(type2);

		helppbutton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/**
	 * Finishes on the home item. Returning true for every item marks each selection as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

}
