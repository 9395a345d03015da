/*
 * Greeting screen with a hidden action bar that applies the gess.otf asset font to its two text
 * views and two buttons. One button just closes the screen, and the other opens HelpActivity and
 * then closes it.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class HelloActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hello_activity);

		getSupportActionBar().hide();

		Button helpNotNowButton = (Button) findViewById(R.id.helpNotNowButton);
		Button helpShowGuideButton = (Button) findViewById(R.id.helpShowGuideButton);
		TextView helpTextView1 = (TextView) findViewById(R.id.helpTextView1);
		// A separate view from helpTextView1; the two ids differ only in the case of the first
		// letter.
		TextView HelpTextView1 = (TextView) findViewById(R.id.HelpTextView1);
		
		Typeface type2 = Typeface.createFromAsset(getAssets(), "gess.otf");

		helpTextView1.setTypeface(type2);
		HelpTextView1.setTypeface(type2);
		helpNotNowButton.setTypeface(type2);
		helpShowGuideButton.setTypeface(type2);
		
		helpNotNowButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();	
			}
			
		});
		
		helpShowGuideButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HelloActivity.this, HelpActivity.class);
				startActivity(i);
				// Finishing after startActivity drops this screen from the back stack, so leaving
				// HelpActivity does not return here.
				finish();
			}
			
		});
	}

}
