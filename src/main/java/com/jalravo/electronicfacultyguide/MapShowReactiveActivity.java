package com.jalravo.electronicfacultyguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one floor map and turns a tap into the lab or room whose rectangle holds it. The
 * rectangles are loaded from the database on a background thread, and then a dialog offers the
 * matching doctors or lab.
 */
public class MapShowReactiveActivity extends SherlockActivity{

	Handler handler=new Handler();
	/* the map image view */
	ImageView map;
	/* dialog for doctors and labs in one room */
	AlertDialog.Builder dialogBuilder;
	/* the width of map */
	int width;
	/* the height of map */
	int height;
	/* the text size scaled float value */
	float scaledDensity;
	/* the whole map information string */
	String mapInfo;
	/* the address of the map in the database */
	String address;
	/* the thread that get the labs and rooms with their coordinates from the database */
	Thread mapReactiveThread;
	/* the array of names of doctors or labs in one room */
	String []resultNameArray;
	/* store array of information depending on rectangles coordinates */
	ArrayList<String[]> listArray=new ArrayList<String[]>();
	/* true if the user tapped a lab, false for doctors */
	boolean doctorOrLab=false;
	/* the data base */
	private DataBaseAdapter db;
	/* the purpose of this variable is to know whether the
	 * activity is destroyed or not and accordingly show a
	 * dialog or not.
	 */
	boolean isDestroyed=false;
	
	/* the zooming and scrolling attacher */
	private PhotoViewAttacher mAttacher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		db=new DataBaseAdapter(this);
        
		isDestroyed=false;
		
		setContentView(R.layout.map_show_reactive_activity);			
		
		map=(ImageView)findViewById(R.id.imageViewReactive);
		
		mAttacher = new PhotoViewAttacher(map);
        
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Intent i=getIntent();
		mapInfo=i.getExtras().getString("mapInfo");
		
		if(mapInfo.equals("eeef1")){
			
			setTitle("مبنى كلية الكهرباء");
			getSupportActionBar().setSubtitle("الطابق الأول");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.electronic_1);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			// The query matches this prefix plus exactly one more character ("_" in LIKE), so "11"
			// matches any three-character address starting with "11".
			address="11";
		}else if(mapInfo.equals("eeef2")){
			
			setTitle("مبنى كلية الكهرباء");
    		getSupportActionBar().setSubtitle("الطابق الثاني");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.electronic_2);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			address="12";
		}else if(mapInfo.equals("eeef3")){
			
			setTitle("مبنى كلية الكهرباء");
			getSupportActionBar().setSubtitle("الطابق الثالث");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.electronic_3);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			address="13";
		}else if(mapInfo.equals("eeef0")){
			
			setTitle("مبنى كلية الكهرباء");
			getSupportActionBar().setSubtitle("الطابق الأرضي");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.electronic_0);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			address="10";
		}else if(mapInfo.equals("tech1")){
			
			setTitle("مبنى كلية التقنية");
			getSupportActionBar().setSubtitle("الطابق الأول");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.techanical_1);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			address="21";
		}else if(mapInfo.equals("tech2")){
			
			setTitle("مبنى كلية التقنية");
			getSupportActionBar().setSubtitle("الطابق الثاني");
    		
    		Drawable drawable = getResources().getDrawable(R.drawable.techanical_2);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
			
			address="22";
		}else if(mapInfo.equals("eeeftech1")){
			
			setTitle("مبنى كلية التقنية والكهرباء");
			getSupportActionBar().setSubtitle("الطابق الأول");
			
			Drawable drawable = getResources().getDrawable(R.drawable.bridge_way);
    		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
    		width=source.getWidth();
    		height=source.getHeight();
    		
			map.setImageBitmap(source);
		}
		
		/* a new thread to get the labs and rooms from the database */
		mapReactiveThread=new Thread(new Runnable(){

			@Override
			public void run() {
				
				// The bridge map sets no address, so nothing is loaded and taps on it do nothing.
				if(!mapInfo.equals("eeeftech1")){
					
					// read the pixels coordinates of labs from the database
					db.open();
					// retrieve the labs from the databases//
					Cursor labsCursor=db.Query
					("SELECT name,angle,pixels FROM labs WHERE address LIKE '" + address +"_'");
					
					String []arrayString;
					// add all the results of the query in the array list.
					if (labsCursor.moveToFirst()) {
						do {
							// Row layout: [0] is the kind, "lab" or "room"; [1] is the name; [2]
							// to [5] are the bounds read by the tap test.
							arrayString = new String[6];

							arrayString[0] = "lab";
							
							arrayString[1]=labsCursor.getString(labsCursor.getColumnIndex("name"));
							
							int angle=labsCursor.getInt(labsCursor.getColumnIndex("angle"));
							String pixels=labsCursor.getString(labsCursor.getColumnIndex("pixels"));
							// in case of no angle for the picture
							if(angle==0){
								// pixels must hold at least four "-"-separated parts. [3] and [2]
								// become the left and right x bounds, and [4] and [5] the top and
								// bottom y bounds. For example, "10-40-50-80" gives [2]=50,
								// [3]=10, [4]=40, [5]=80.
								String []n=pixels.split("-");
								arrayString[2]=n[2];
								arrayString[3]=n[0];
								arrayString[4]=n[1];
								arrayString[5]=n[3];
							}// in case of an angle for the picture
							else{
								// With an angle, each part is "AxB". The x bounds take A of parts
								// 0 and 2, and the y bounds take B of parts 1 and 3. For example,
								// "10x20-30x40-50x60-70x80" gives [2]=50, [3]=10, [4]=40, [5]=80.
								String []n=pixels.split("-");
								arrayString[2]=n[2].split("x")[0];
								arrayString[3]=n[0].split("x")[0];
								arrayString[4]=n[1].split("x")[1];
								arrayString[5]=n[3].split("x")[1];
							}
							
							listArray.add(arrayString);
							
						} while (labsCursor.moveToNext());
					}
					// close the cursor 
					labsCursor.close();
					
					// read the pixels coordinates of room from the database
					// retrieve the rooms from the databases//
					Cursor roomsCursor=db.Query
					("SELECT _id,room_number,angle,pixels FROM rooms WHERE address LIKE '" + address +"_'");
					
					if (roomsCursor.moveToFirst()) {
						do {
							arrayString = new String[6];

							arrayString[0] = "room";
							
							// consider the room number if u find it or take it from the _id from the database
							if(!roomsCursor.getString(roomsCursor.getColumnIndex("room_number")).equals("-")){
								arrayString[1]=roomsCursor.getString(roomsCursor.getColumnIndex("room_number"));
							}else{
								arrayString[1]=roomsCursor.getString(roomsCursor.getColumnIndex("_id"));
							}
							
							int angle=roomsCursor.getInt(roomsCursor.getColumnIndex("angle"));
							String pixels=roomsCursor.getString(roomsCursor.getColumnIndex("pixels"));
							// in case of no angle for the picture
							if(angle==0){
								String []n=pixels.split("-");
								arrayString[2]=n[2];
								arrayString[3]=n[0];
								arrayString[4]=n[1];
								arrayString[5]=n[3];
							}// in case of an angle for the picture
							else{
								String []n=pixels.split("-");
								arrayString[2]=n[2].split("x")[0];
								arrayString[3]=n[0].split("x")[0];
								arrayString[4]=n[1].split("x")[1];
								arrayString[5]=n[3].split("x")[1];
							}
							
							listArray.add(arrayString);
							
							
						} while (roomsCursor.moveToNext());
					}
					// close the cursor 
					roomsCursor.close();
					
					db.close();

					// get the scaled density
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Only read here, so it stays 0 for the bridge map, which never runs the tap
					// lookup.
					scaledDensity=metrics.scaledDensity;
				}

			}

		});
		mapReactiveThread.start();


	}
	
	@Override
	protected void onDestroy()
	{	
		// Read by posted dialog runnables to skip showing after teardown.
		isDestroyed=true;
		map.destroyDrawingCache();
		super.onDestroy();		
	}
	
	/* a method used to replace each character of array1 found in the string
	 * with the character at the same position in array2 */
	static String replaceChars(char array1[],char array2[],String s){
		
		for(int i=0;i<s.length();++i){
			
			for(int j=0;j<array1.length;++j){
				
				if(array1[j]==s.charAt(i)){
					char []word=s.toCharArray();
					word[i]=array2[j];
					s=String.valueOf(word);
					break;
				}
			}
		}
		return s;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported handled; only Home acts, by finishing.
		if(item.getItemId()==android.R.id.home)
			finish();
		return true;
	}
	
	/*
	 * a photo tap listener class to show the user the facility guide
	 */
	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener{

		@Override
		public void onPhotoTap(View view, float x, float y) {
			
			if(!mapInfo.equals("eeeftech1")){
			
				// create a new thread to perform this process
				Thread th=new Thread(new Runnable(){

					@Override
					public void run() {

						try {
							// Taps can arrive before loading ends, so wait for the loader before
							// scanning listArray and reading scaledDensity.
							mapReactiveThread.join();
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						ArrayList<String[]> resultListArray=new ArrayList<String[]>();
						
						// PhotoViewAttacher gives tap positions as fractions (0 to 1) of the
						// image, so multiplying by the bitmap size yields a pixel. For example,
						// x=0.25 with width 800 gives 200.
						int xPixel=(int)(x*width);
						int yPixel=(int)(y*height);

						/* get the rectangle of this positions */
						for(int c=0;c<listArray.size();++c){

							// Stored bounds are scaled by scaledDensity before comparing, so 100
							// at density 2.0 tests against 200. The comparisons are strict, so a
							// tap exactly on an edge misses.
							if(xPixel>(Integer.parseInt(listArray.get(c)[3])*scaledDensity)
									&&
									xPixel<(Integer.parseInt(listArray.get(c)[2])*scaledDensity)
									&&
									yPixel>(Integer.parseInt(listArray.get(c)[4])*scaledDensity)
									&&
									yPixel<(Integer.parseInt(listArray.get(c)[5])*scaledDensity)){

								String []arrayString=new String[6];

								arrayString[0]=listArray.get(c)[0];
								arrayString[1]=listArray.get(c)[1];
								arrayString[2]=listArray.get(c)[2];
								arrayString[3]=listArray.get(c)[3];
								arrayString[4]=listArray.get(c)[4];
								arrayString[5]=listArray.get(c)[5];

								resultListArray.add(arrayString);

								// The first matching rectangle wins. Labs are added before rooms,
								// so a lab overlapping a room takes the tap.
								break;
							}
						}

						if(resultListArray.size()!=0){

							/* get all doctors or lab that in this room */
							if(resultListArray.get(0)[0].equals("room")){
								
								// Set before posting because the dialog's click listener reads it
								// later on the main thread.
								doctorOrLab=false;
								
								db.open();
								// check for the doctors in this room
								Cursor doctorsCursor=db.Query("SELECT name,D_T FROM doctors WHERE office = '" +
										DoctorsResultActivity.toQueryName(resultListArray.get(0)[1]) + "' OR rooms = '" + 
										resultListArray.get(0)[1]+"'");
								
								// Sized to the row count. With no doctors the array is empty and
								// no dialog opens.
								resultNameArray=new String[doctorsCursor.getCount()];
								
								int index=0;
								if (doctorsCursor.moveToFirst()) {
									do {
										String temp;
										if(doctorsCursor.getInt(doctorsCursor.getColumnIndex("D_T"))==0){
											temp="د.";
										}else{
											temp="أ.";
										}
										resultNameArray[index] = temp + doctorsCursor.getString(doctorsCursor.getColumnIndex("name"));
										++index;
									} while (doctorsCursor.moveToNext());
								}
								// close the cursor
								doctorsCursor.close();
								db.close();
								
							}else if(resultListArray.get(0)[0].equals("lab")){
								
								doctorOrLab=true;
								
								resultNameArray=new String[1];
								resultNameArray[0]="مخبر "+resultListArray.get(0)[1];
							}
							
							// in case of this room has labs or doctors
							if(resultNameArray.length!=0){

								// The dialog must be built on the main thread. handler was created
								// during activity construction, so it posts there.
								handler.post(new Runnable() {

									public void run() {
										
										dialogBuilder = new AlertDialog.Builder(MapShowReactiveActivity.this);
										dialogBuilder.setTitle("الذهاب إلى :");
										
										ArrayAdapter<String> adapter = 
												new ArrayAdapter<String>(MapShowReactiveActivity.this,
														android.R.layout.select_dialog_item,
														resultNameArray);
										// set the list of the alert builder
										dialogBuilder.setAdapter(adapter,

												new DialogInterface.OnClickListener(){

											// when click on item at position item
											public void onClick(DialogInterface dialog, int item){

												// in case of he want a doctor
												if(!doctorOrLab){

													Intent i=new Intent(MapShowReactiveActivity.this,DoctorsResultActivity.class);
													i.putExtra("doctorName",resultNameArray[item].replace("د.", "").replace("أ.",""));
													startActivity(i);
													// in case of he want a lab
												}else{
													Intent i=new Intent(MapShowReactiveActivity.this,LabsResultActivity.class);
													// A lab tap always yields a single entry, so index 0
													// is used whatever item was clicked.
													i.putExtra("labName",resultNameArray[0].replace("مخبر ", ""));
													startActivity(i);

												}
											}
										});
										
										// if the activity is not destroyed yet
										if(!isDestroyed){
										// show the dialog
											AlertDialog alert = dialogBuilder.create();
											alert.show();
										}
									}
								});

							}
						}}
				});
				th.start();
			}
		}
	}	
}
