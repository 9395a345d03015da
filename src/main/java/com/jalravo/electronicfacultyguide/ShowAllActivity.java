/*
 * Lists every hall, lab, teacher or room, as chosen by the "type" extra. A worker thread fills
 * listArray from the database, and the handler then gives it to an ArrayAdapter on the main
 * thread. A tap strips the display prefixes added while loading and opens the matching result
 * activity with the bare key. An unrecognised type leaves the default title and an empty list.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;

public class ShowAllActivity extends SherlockActivity {

	private DataBaseAdapter db;
	Handler handler = new Handler();
	String type;
	
	ArrayList<String> listArray = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.show_all_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DataBaseAdapter(this);
		Intent i = getIntent();
		type = i.getExtras().getString("type");
		final ListView listView =(ListView)findViewById(R.id.listView);
		// Always-visible fast scrolling exists only from Honeycomb (API 11) on, so older devices
		// skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		    listView.setFastScrollAlwaysVisible(true);
		
		if(type.equals("hall")) setTitle("كافة القاعات");
		else if(type.equals("lab")) setTitle("كافة المخابر");
		else if(type.equals("doctor")) setTitle("كافة المدرسين");
		else if(type.equals("room")) setTitle("كافة الغرف");
		
		new Thread(new Runnable() {
			public void run() {
				db.open();
				// Counts rows so the first two halls (i is 0 or 1) get the short prefix "قاعة "
				// and later ones "القاعة ".
				int i=0;
				if(type.equals("hall")){
					Cursor resultCursor = db.Query("SELECT hall_number FROM halls");
			        if (resultCursor.moveToFirst())
				        do {
				        	if(i==0||i==1)
				        		listArray.add("قاعة "+resultCursor.getString(resultCursor.getColumnIndex("hall_number")));
				        	else
				        		listArray.add("القاعة "+resultCursor.getString(resultCursor.getColumnIndex("hall_number")));				        	
				        	i++;
				        } while (resultCursor.moveToNext());	
			        resultCursor.close();
				} else if(type.equals("lab")){
					Cursor resultCursor = db.Query("SELECT name FROM labs");
			        if (resultCursor.moveToFirst())
				        do {
				        	listArray.add(resultCursor.getString(resultCursor.getColumnIndex("name")));				        	
				        } while (resultCursor.moveToNext());
			        resultCursor.close();
				} else if(type.equals("doctor")){
					// Sorted first by D_T and then by name; D_T equal to 1 gets the "د." prefix,
					// any other value "أ.".
					Cursor resultCursor = db.Query("SELECT name,D_T FROM doctors ORDER BY D_T,name ASC");
			        if (resultCursor.moveToFirst())
				        do {
				        	String temp;
				        	if(resultCursor.getInt(resultCursor.getColumnIndex("D_T"))==1) temp ="د."; else temp ="أ."; 
				        	listArray.add(temp+resultCursor.getString(resultCursor.getColumnIndex("name")));				        	
				        } while (resultCursor.moveToNext());
			        resultCursor.close();
			        
			        
			        // Arrays.sort orders the whole prefixed strings, so "أ." (U+0623) entries come
			        // before "د." (U+062F) ones. The loop below then swaps the two prefixes on
			        // each entry (replace changes every occurrence), so rows with D_T 1 end up
			        // shown with "أ." after the rest.
			        String[] names = new String[listArray.size()];
				    for (int c =0; c <listArray.size(); c++) {
				      names[c] = listArray.get(c);
				    } Arrays.sort(names);
				    listArray = new ArrayList<String>();
				    for (String name: names){
				    	if(name.contains("أ.")) 
				    		listArray.add(name.replace("أ.", "د."));
				    	else
				    		listArray.add(name.replace("د.", "أ."));
				    }
			        
				} else if(type.equals("room")){
					// DESC applies only to name; room_number stays ascending.
					Cursor resultCursor = db.Query("SELECT name,room_number FROM rooms ORDER BY room_number,name DESC");
			        if (resultCursor.moveToFirst())
				        do {
				        	String roomname=resultCursor.getString(resultCursor.getColumnIndex("name"));
				        	String temp="";
				        	// Only names that start with a digit get the room prefix, so a name
				        	// that already has words is shown unchanged.
				        	if(Character.isDigit(roomname.charAt(0)))
				        			temp="غرفة ";
				        	listArray.add(temp+roomname);
				        } while (resultCursor.moveToNext());
			        resultCursor.close();
				}
				db.close();
				// Posted after the database is closed; the adapter reads listArray as it stands
				// then, including the new list built in the doctor branch.
				handler.post(new Runnable() {
					public void run() {
					       ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShowAllActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listArray);
					       listView.setAdapter(adapter); 
					}
				});	
			}
		}).start();
		
		//////////OnClickListeners////////////
		//////ListClick
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 String itemValue = (String) listView.getItemAtPosition(position);
				 if(type.equals("hall")){ 
				    	Intent i = new Intent(view.getContext(),HallsResultActivity.class);
				    	// "القاعة " must be stripped before "قاعة ", because it contains "قاعة ":
				    	// stripping the short form first would turn "القاعة 5" into "ال5".
				    	i.putExtra("hallNumber", itemValue.replace("القاعة ", "").replace("قاعة ", ""));
					    startActivity(i);	
				 } else if(type.equals("lab")){
					 	Intent i = new Intent(view.getContext(),LabsResultActivity.class);
					 	i.putExtra("labName", itemValue);
					    startActivity(i);	
				 } else if(type.equals("doctor")){
					 	Intent i = new Intent(view.getContext(),DoctorsResultActivity.class);
					 	// Both prefixes are stripped whatever the shown title, leaving the bare
					 	// name that DoctorsResultActivity receives.
					 	i.putExtra("doctorName", itemValue.replace("د.", "").replace("أ.",""));
					    startActivity(i);	
				 } else if(type.equals("room")){
					 	Intent i = new Intent(view.getContext(),RoomsResultActivity.class);
					 	String roomName;
					 	// This room's stored name itself contains the prefix word, so it is passed
					 	// whole; every other room loses the prefix added while loading.
					 	if(itemValue.equals("غرفة الاجتماعات"))roomName=itemValue;
					 	else roomName=itemValue.replace("غرفة ", "");
					 	i.putExtra("roomName", roomName);
					    startActivity(i);	
				 }
			}	
		});
		//////////OnClickListeners////////////
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The only case, so the missing break has no effect; true is returned for every item.
			finish();
		}
		return true;
	}
	
	
}
