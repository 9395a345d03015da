/*
 * Opens the app's main screen. It shows a tabbed ViewPager, or a plain text message when the
 * "outdated" preference is true. Either way, a background thread makes sure the database exists
 * through DataBaseMaker and opens HelloActivity on the first launch only. Menu items open the help
 * and about screens. The hardware menu key opens the first menu item's submenu, and back closes
 * the activity.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;

public class MainActivity extends SherlockFragmentActivity {

	FragmentAdapter mAdapter;
	ViewPager mPager;
	TabPageIndicator mIndicator;
	DataBaseMaker myDbHelper;
	private SharedPreferences mPreferences;
	int dbVersion=0;
	Menu mainMenu;
	static Thread checkDataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		myDbHelper = new DataBaseMaker(this);			
		// Holds the "outdated" and "firstTime" flags.
		mPreferences = getSharedPreferences("UserData", Context.MODE_PRIVATE);	
		// Defaults to false, so a fresh install gets the pager.
		if (!mPreferences.getBoolean("outdated", false)) {
	        setContentView(R.layout.main_activity);
	        mAdapter = new FragmentAdapter(getSupportFragmentManager());

	        mPager = (ViewPager)findViewById(R.id.pager);
	        mPager.setAdapter(mAdapter);
	        
	        mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
	        mIndicator.setViewPager(mPager);			
		} else {
			TextView t = new TextView(getApplicationContext());
			t.setText("نسختك أصبحت قديمة\nيرجى تحديث التطبيق.");
			t.setTextColor(Color.BLACK);
			t.setGravity(Gravity.CENTER);				
			// In the outdated case no layout is set, so this message fills the whole window.
			addContentView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
	    // Runs in both branches, so the database is still prepared on the outdated screen.
	    checkDataBase = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					myDbHelper.createDataBase();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					// The helper is closed even when createDataBase throws.
					myDbHelper.close();				
				}
				boolean firstTime = mPreferences.getBoolean("firstTime", true);
				if (firstTime) {
					SharedPreferences.Editor editor = mPreferences.edit();
					editor.putBoolean("firstTime", false);
					// The flag is stored before HelloActivity starts, so the welcome screen
					// appears once per install.
					editor.commit();	
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent i = new Intent(MainActivity.this, HelloActivity.class);
							startActivity(i);
						}
					});
				}
			}
		});
	    checkDataBase.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);		
		// Kept so that onKeyUp can reach the first item's submenu.
		mainMenu = menu;
		return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = true;
	    switch (item.getItemId()) {
		    case R.id.show_guide:
		    	Intent help = new Intent(this, HelpActivity.class);
		    	startActivity(help);break;
	    	case R.id.about_app:
				Intent about = new Intent(this,AboutActivity.class);
				startActivity(about);break;
			default:handled = super.onOptionsItemSelected(item);
	    }
		return handled;
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
    	if (event.getAction() == KeyEvent.ACTION_UP){
	    	switch (keyCode) {
		        case KeyEvent.KEYCODE_MENU:
		            // The submenu is opened by performing the action of the item it belongs to.
		            SubMenu sub = mainMenu.getItem(0).getSubMenu();
		            mainMenu.performIdentifierAction(sub.getItem().getItemId(), 0);return handled;
		        case KeyEvent.KEYCODE_BACK:finish();return handled;
	        	default:break;
	    	}

    	}
    	// Keys other than menu and back go to the default handling.
    	handled = super.onKeyUp(keyCode, event);
        return handled;
    }
}
