/*
 * Shows where a lab is, using the name passed in the "labName" extra. onCreate starts a worker
 * thread that reads the lab's row from the labs table into fields. That thread hands the address
 * to updateAddress on the UI thread and hides the info button when has_info is 0. It then picks a
 * floor bitmap through getSourceBitmap and starts a ColoringThread, and loads the descriptive
 * columns when has_info is 1. The info button joins that thread before reading those fields, and
 * onDestroy frees the shared ColoringThread.result bitmap.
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

public class LabsResultActivity extends SherlockActivity{
	
	private DataBaseAdapter db;
	private String address="";
	private int angle=0;
	private String pixels="";
	private String years="";
	private String departments="";
	private String lectures="";
	private String teachers="";
	private String description="";
	private int has_info=0;
	private int _id=0;
	TextView buildingTextView ;
	TextView floorTextView ;
	TextView pathTextView ;
	Button labInfoButton;
	Thread labResultThread;
	/**
	 * Built when the activity is created on the main thread, so runnables posted to it run on the
	 * main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance and replaced by each new onCreate.
	 */
	static ColoringThread th;

	
	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.labs_result_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DataBaseAdapter(this);
		Intent i = getIntent();
		final String lab_name = i.getExtras().getString("labName");
		setTitle("مخبر "+lab_name);
		
		buildingTextView = (TextView) findViewById(R.id.buildingTextView);
	    floorTextView = (TextView) findViewById(R.id.floorTextView);
	    pathTextView = (TextView) findViewById(R.id.pathTextView);
	    Button showOnMapButton = (Button) findViewById(R.id.showOnMapButton);
	    labInfoButton = (Button) findViewById(R.id.labInfoButton);

		labResultThread = new Thread(new Runnable() {

			@Override
			public void run() {
		    	db.open();
		    	// If no row matches, the fields keep their defaults: an empty address, has_info 0
		    	// and the fallback bitmap.
		    	Cursor resultCursor = db.Query("SELECT _id,address,angle,has_info,pixels FROM labs WHERE name = '"+DoctorsResultActivity.toQueryName(lab_name)+"'");
		    	// When several rows share the name, the last row's values are the ones kept.
		    	if(resultCursor.moveToFirst()){
		    		do{
		    			address = resultCursor.getString(resultCursor.getColumnIndex("address"));
		    			angle = resultCursor.getInt(resultCursor.getColumnIndex("angle"));
		    			has_info = resultCursor.getInt(resultCursor.getColumnIndex("has_info"));
		    			pixels = resultCursor.getString(resultCursor.getColumnIndex("pixels"));
		    			_id = resultCursor.getInt(resultCursor.getColumnIndex("_id"));
		    		}while(resultCursor.moveToNext());
		    	}
		    	resultCursor.close();	 
		    	
				// Views may only be touched on the main thread, so both UI updates are queued
				// there rather than run from the worker.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						updateAddress(address);
						// Only the row whose _id is 9 gets this second title in place of the one
						// set in onCreate.
						if (_id==9)
							setTitle("المخبر "+lab_name);
					}
				});
		    	if(has_info ==0) runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						labInfoButton.setVisibility(View.INVISIBLE);
					}
				});
				
				// This runs after the UI posts are queued, so the address text can appear before
				// the coloured map is ready.
				Bitmap source = getSourceBitmap(address);
				DisplayMetrics metrics = new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    // The display's scaledDensity is passed along with the row's angle and pixels
			    // values.
			    th = new ColoringThread(source,metrics.scaledDensity,angle,pixels);
			    th.start();

		    	// Any has_info value other than 0 or 1 leaves the button visible, while years and
		    	// the other text fields stay empty strings.
		    	if(has_info == 1){
			    	Cursor resultCursorInfo = db.Query("SELECT years,departments,lectures,teachers,description,has_info FROM labs WHERE name = '"+DoctorsResultActivity.toQueryName(lab_name)+"'");
			    	if(resultCursorInfo.moveToFirst()){
			    		do{
			    			years = resultCursorInfo.getString(resultCursorInfo.getColumnIndex("years"));
			    			departments = resultCursorInfo.getString(resultCursorInfo.getColumnIndex("departments"));
			    			lectures = resultCursorInfo.getString(resultCursorInfo.getColumnIndex("lectures"));
			    			teachers = resultCursorInfo.getString(resultCursorInfo.getColumnIndex("teachers"));
			    			description = resultCursorInfo.getString(resultCursorInfo.getColumnIndex("description"));
			    		}while(resultCursorInfo.moveToNext());
			    	}
			 		resultCursorInfo.close();

		    	}
		    	// Closed only after both queries, because the second query reuses the same open
		    	// adapter.
		    	db.close();
			}
		});
		labResultThread.start();
				
		                           
	    showOnMapButton.setOnClickListener(new View.OnClickListener() {	
            @Override
            public void onClick(View v) {
            	// The map screen gets the kind "lab" and the raw name, not the form produced by
            	// toQueryName.
            	Intent i = new Intent(v.getContext(), MapShowResultActivity.class );
            	i.putExtra("type", "lab");
            	i.putExtra("name", lab_name);
            	startActivity(i);

            }
        });                                                         
	    labInfoButton.setOnClickListener(new View.OnClickListener() {	
            @Override
            public void onClick(View v) {
            	Intent i = new Intent(v.getContext(), LabInfoActivity.class);
            	i.putExtra("labName", lab_name);
            	// wait until the lab info has been loaded
            	try {
					// join also makes the worker's writes to the fields visible to this thread,
					// which plain field reads would not guarantee.
					labResultThread.join();
				} catch (InterruptedException e) {
					// If interrupted, the extras carry whatever the fields hold at that moment,
					// possibly the initial empty strings.
					e.printStackTrace();
				}
            	i.putExtra("years", years);
            	i.putExtra("departments", departments);
            	i.putExtra("lectures", lectures);
            	i.putExtra("teachers", teachers);
            	i.putExtra("description", description);
            	i.putExtra("_id",_id);
            	startActivity(i);
            }
        });
    }
	@Override
	protected void onDestroy() {
			// result is static, so it is recycled and cleared here, which also affects any other
			// instance still showing it.
			if(ColoringThread.result != null) ColoringThread.result.recycle();
			ColoringThread.result = null;
		super.onDestroy();
	}
	private Bitmap getSourceBitmap(String address) {
		Bitmap source;
	    // Only the first two characters pick the bitmap. The prefixes 10 to 13 choose electronic_0
	    // to electronic_3, and 21 and 22 choose the techanical bitmaps. Anything else, including
	    // an empty address, falls to bridge_way.
	    if(address.startsWith("10"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_0)).getBitmap();  		    	
	    }
	    else if(address.startsWith("11"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_1)).getBitmap();  		    	
	    }
	    else if(address.startsWith("12"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_2)).getBitmap();  		    	    		    	
	    }
	    else if(address.startsWith("13"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_3)).getBitmap();  		    	    		    	
	    }
	    else if(address.startsWith("21"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.techanical_1)).getBitmap();  		    	    		    	
	    }
	    else if(address.startsWith("22"))
	    {
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.techanical_2)).getBitmap();  		    	    		    	
	    }
	    else
	    {			    	
	    	source = ((BitmapDrawable) getResources().getDrawable(R.drawable.bridge_way)).getBitmap();
	    }
		return source;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Every item returns true, including ones not handled here.
	            finish();
	    }
		return true;
	}
	// replaces every character of text found in originals with the character at the same index in replacements
	static String replaceChars(char[] replacements,char[] originals,String text)
	{
		// Replacement is done per position and the scan moves on, so a replaced character is never
		// checked again. For example, originals {'a','b'} with replacements {'b','c'} turn "ab"
		// into "bc", not "cc".
		for(int i=0;i<text.length();i++)
		{
			for(int u=0;u<originals.length;u++)
			{
				// When a character appears twice in originals, the break makes the first index
				// win.
				if(originals[u] == text.charAt(i))
				{
					// The whole string is copied again for each replaced character.
					char[] chars = text.toCharArray();
					chars[i] = replacements[u];
					text = String.valueOf(chars);
					break;
				}
			}
		}
		return text;
	}
	/**
	 * Digit 0 is the building, digit 1 the floor and digit 2 the corridor. For example, "112"
	 * gives the electronic building, first floor, north corridor. At least three characters are
	 * needed once a known floor digit matches, and unknown digits leave the previous text in
	 * place. An empty address, from a name with no row, leaves the texts empty.
	 */
	void updateAddress(String address){
		if(address.length()==0) return;
		{
    		// Any first character other than '1' is treated as the technical building.
    		if(address.charAt(0)=='1')//electronic
    		{
				buildingTextView.setText("مبنى كلية الكهرباء");
	    		switch(address.charAt(1))
	    		{
	    			// On the ground floor, corridor digits 0 and 3 both clear the path text.
	    			case '0':
	    				floorTextView.setText("الطابق الأرضي");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("");
								break;
							case '1' :
								pathTextView.setText("القسم الجنوبي");
								break;
							case '2' :
								pathTextView.setText("القسم الشمالي");
								break;
							case '3' :
								pathTextView.setText("");
								break;
	    				}
	    				break;
	    			case '1':
	    				floorTextView.setText("الطابق الأول");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("الممر الرئيسي");
								break;
							case '1' :
								pathTextView.setText("الممر الجنوبي");
								break;
							case '2' :
								pathTextView.setText("الممر الشمالي");
								break;
							case '3' :
								pathTextView.setText("الممر الخلفي");
								break;
	    				}
	    				break;
	    			case '2':
	    				floorTextView.setText("الطابق الثاني");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("الممر الرئيسي");
								break;
							case '1' :
								pathTextView.setText("الممر الجنوبي");
								break;
							case '2' :
								pathTextView.setText("الممر الشمالي");
								break;
							case '3' :
								pathTextView.setText("الممر الخلفي");
								break;
	    				}
	    				break;
	    			case '3':
	    				floorTextView.setText("الطابق الثالث");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("الممر الرئيسي");
								break;
							case '1' :
								pathTextView.setText("الممر الجنوبي");
								break;
							case '2' :
								pathTextView.setText("الممر الشمالي");
								break;
							case '3' :
								pathTextView.setText("");
								break;
	    				}
	    				break;
	    		}
    		}
    		else //techanical
    		{
				buildingTextView.setText("مبنى كلية التقنية");
	    		// Here only floor digits 1 and 2 are known, so for "20x" both floor and path keep
	    		// their earlier text.
	    		switch(address.charAt(1))
	    		{
	    			case '1':
	    				floorTextView.setText("الطابق الأول");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("بداية المبنى");
								break;
							case '1' :
								pathTextView.setText("منتصف المبنى");
								break;
							case '2' :
								pathTextView.setText("نهاية المبنى");
								break;
							case '3' :
								pathTextView.setText("");
								break;
	    				}
	    				break;
	    			case '2':
	    				floorTextView.setText("الطابق الثاني");
	    				switch(address.charAt(2))
	    				{
							case '0' :
								pathTextView.setText("بداية المبنى");
								break;
							case '1' :
								pathTextView.setText("منتصف المبنى");
								break;
							case '2' :
								pathTextView.setText("نهاية المبنى");
								break;
							case '3' :
								pathTextView.setText("");
								break;
	    				}
	    				break;
	    		}
    		}
    	}
	}

}
