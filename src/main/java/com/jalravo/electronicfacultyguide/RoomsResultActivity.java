/*
 * Shows the details of one room, named by the "roomName" extra. A worker thread reads the room's
 * row from the database and posts the text updates to the main thread through the handler. That
 * same worker thread then picks a floor bitmap from the address prefix and starts a ColoringThread
 * with it, the display's scaled density, the angle and the pixels. The map button opens
 * MapShowResultActivity for the same name. onDestroy recycles and clears the static
 * ColoringThread.result bitmap.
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

public class RoomsResultActivity extends SherlockActivity {

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * the worker thread run where views may be touched.
	 */
	private Handler handler = new Handler();
	private DataBaseAdapter db;
	
	/**
	 * These defaults remain if no row matches the name, so updateAddress returns at once on the
	 * empty address and getSourceBitmap falls through to bridge_way.
	 */
	private String room_number="";
	private String address="";
	private int angle=0;
	private String pixels="";
	private String phone="";

	TextView roomBuildingTextView,roomFloorTextView,roomPathTextView,roomPhoneTextView,textViewRoom22;
	View roomView5;
	
	static ColoringThread th;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rooms_result_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DataBaseAdapter(this);
		Intent i = getIntent();
		final String room_name = i.getExtras().getString("roomName");
		setTitle(room_name);
		
		roomBuildingTextView=(TextView)findViewById(R.id.roomBuildingTextView);
		roomFloorTextView=(TextView)findViewById(R.id.roomFloorTextView);
		roomPathTextView=(TextView)findViewById(R.id.roomPathTextView);
		roomPhoneTextView=(TextView)findViewById(R.id.roomPhoneTextView);
		textViewRoom22=(TextView)findViewById(R.id.textViewRoom22);
		roomView5=findViewById(R.id.roomView5);

		Button roomShowOnMapButton=(Button)findViewById(R.id.roomShowOnMapButton);

		new Thread(new Runnable() {
			public void run() {

				db.open();
				Cursor resultCursor = db.Query("SELECT room_number,address,angle,pixels,phone FROM rooms WHERE name = '"
						+ DoctorsResultActivity.toQueryName(room_name) + "'");
				// If several rows share the name, each pass overwrites the fields, so the last row
				// wins.
				if (resultCursor.moveToFirst()) {
					do {
						room_number = resultCursor.getString(resultCursor.getColumnIndex("room_number"));
						address=resultCursor.getString(resultCursor.getColumnIndex("address"));
						angle=resultCursor.getInt(resultCursor.getColumnIndex("angle"));
						pixels=resultCursor.getString(resultCursor.getColumnIndex("pixels"));
						phone=resultCursor.getString(resultCursor.getColumnIndex("phone"));
					} while (resultCursor.moveToNext());
				}
				resultCursor.close();

				// The fields were all assigned above before this post, so the runnable reads the
				// finished values.
				handler.post(new Runnable() {
					public void run() {
						
						// "-" means the room has no number, so the subtitle is skipped; when the
						// name is just the number, the title is rebuilt as the room word plus that
						// number.
						if(room_number.equals("-")==false){
							getSupportActionBar().setSubtitle("غرفة رقم "+room_number);
							if(room_name.equals(room_number))
								getSupportActionBar().setTitle("غرفة "+room_number);
							}
						updateAddress(address);
						// A null or "-" phone hides the phone text together with textViewRoom22
						// and roomView5; INVISIBLE keeps their layout space.
						if(phone!=null && phone.equals("-")==false)
							roomPhoneTextView.setText(phone);
						else{
							roomPhoneTextView.setVisibility(View.INVISIBLE);
							textViewRoom22.setVisibility(View.INVISIBLE);
							roomView5.setVisibility(View.INVISIBLE);
						}
					}
				});

				// Decoding and colouring run off the main thread; only the text updates were
				// posted.
				Bitmap source=getSourceBitmap(address);
				DisplayMetrics m = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(m);

				// The thread is stored in a static field, and its result is also static, which is
				// why onDestroy clears it.
				th = new ColoringThread(source, m.scaledDensity,angle,pixels);
				th.start();				
				// Closing happens after the query cursor is closed and the thread is started,
				// since nothing later needs the database.
				db.close();
			}
		}).start();

		//////////OnClickListeners////////////
		//////ShowOnMap
		roomShowOnMapButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(),MapShowResultActivity.class);
			        i.putExtra("type",   "room"); 
			        i.putExtra("name",   room_name);
			     startActivity(i);
			}
		});
		//////////OnClickListeners////////////
	}


	@Override
	protected void onDestroy() {
		// Recycling frees the bitmap's pixel memory, and nulling it stops a later screen from
		// reusing a recycled bitmap.
		if(ColoringThread.result!=null)
			ColoringThread.result.recycle();
		ColoringThread.result=null;
		super.onDestroy();
	}
	
	////////////////Methods////////////////
	private Bitmap getSourceBitmap(String address){
		// Only the first two characters matter, checked in order: "121" selects electronic_2 and
		// "213" selects techanical_1. Any other prefix, including an empty address, gets
		// bridge_way.
		if(address.startsWith("10"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_0)).getBitmap();
		else if (address.startsWith("11"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_1)).getBitmap();
		else if (address.startsWith("12"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_2)).getBitmap();
		else if (address.startsWith("13"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.electronic_3)).getBitmap();
		else if (address.startsWith("21"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.techanical_1)).getBitmap();
		else if (address.startsWith("22"))
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.techanical_2)).getBitmap();
		else
			return ((BitmapDrawable) getResources().getDrawable(R.drawable.bridge_way)).getBitmap();		
	}
	/**
	 * Home closes the screen; every item, handled or not, reports true.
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
	
	/**
	 * The address needs at least three characters. The first selects the building ('1' for
	 * electricity, anything else for technical), the second the floor, and the third the corridor
	 * or position. For example, "121" gives the second floor, southern corridor. Unlisted digits
	 * leave the text views unchanged, and an empty address, from a name with no row, leaves them
	 * empty.
	 */
	void updateAddress(String address){
		if(address.length()==0) return;
		if (address.charAt(0)=='1'){
			roomBuildingTextView.setText("مبنى كلية الكهرباء");
			// charAt(1) and charAt(2) are read without a length check, so only the empty case is
			// guarded.
			switch (address.charAt(1)) {

			case '0':
				roomFloorTextView.setText("الطابق الأرضي");
				switch (address.charAt(2)) {
				case '0':
					// On the ground floor, path codes 0 and 3 both clear the path text.
					roomPathTextView.setText("");
					break;
				case '1':
					roomPathTextView.setText("القسم الجنوبي");
					break;
				case '2':
					roomPathTextView.setText("القسم الشمالي");
					break;
				case '3':
					roomPathTextView.setText("");
					break;
				}

				break;
			case '1':
				roomFloorTextView.setText("الطابق الأول");
				switch (address.charAt(2)) {
				case '0':
					roomPathTextView.setText("الممر الرئيسي");
					break;
				case '1':
					roomPathTextView.setText("الممر الجنوبي");
					break;
				case '2':
					roomPathTextView.setText("الممر الشمالي");
					break;
				case '3':
					roomPathTextView.setText("الممر الخلفي");
					break;
				}
				break;
			case '2':
				roomFloorTextView.setText("الطابق الثاني");
				switch (address.charAt(2)) {
				case '0':
					roomPathTextView.setText("الممر الرئيسي");
					break;
				case '1':
					roomPathTextView.setText("الممر الجنوبي");
					break;
				case '2':
					roomPathTextView.setText("الممر الشمالي");
					break;
				case '3':
					roomPathTextView.setText("الممر الخلفي");
					break;
				}
				break;
			case '3':
				roomFloorTextView.setText("الطابق الثالث");
				switch (address.charAt(2)) {
				case '0':
					roomPathTextView.setText("الممر الرئيسي");
					break;
				case '1':
					roomPathTextView.setText("الممر الجنوبي");
					break;
				case '2':
					roomPathTextView.setText("الممر الشمالي");
					break;
				case '3':
					roomPathTextView.setText("");
					break;
				}
				break;
			}
		}
		else{
			roomBuildingTextView.setText("مبنى كلية التقنية");
			// The technical building handles only floors '1' and '2'; for example "213" sets the
			// building, shows the first floor and clears the path, while "231" changes only the
			// building text.
			switch (address.charAt(1)) {
			case '1':
				roomFloorTextView.setText("الطابق الأول");
				switch (address.charAt(2)) {
				case '0':
					roomPathTextView.setText("بداية المبنى");
					break;
				case '1':
					roomPathTextView.setText("منتصف المبنى");
					break;
				case '2':
					roomPathTextView.setText("نهاية المبنى");
					break;
				case '3':
					roomPathTextView.setText("");
					break;
				}

				break;
			case '2':
				roomFloorTextView.setText("الطابق الثاني");
				switch (address.charAt(2)) {
				case '0':
					roomPathTextView.setText("بداية المبنى");
					break;
				case '1':
					roomPathTextView.setText("منتصف المبنى");
					break;
				case '2':
					roomPathTextView.setText("نهاية المبنى");
					break;
				case '3':
					roomPathTextView.setText("");
					break;
				}
				break;
			}
		}
	}
	
	////////////////Methods////////////////
}
