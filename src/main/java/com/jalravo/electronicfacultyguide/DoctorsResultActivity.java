/*
 * Shows one staff member's details. A background thread looks the member up by the transformed
 * name and fills the fields. It then posts the title, department and rank text to the UI thread,
 * and hides or relabels the map button depending on which of office, labs and rooms are "-". Both
 * button handlers join that thread before reading the loaded fields, so they see its values. The
 * map button looks up place names with a second adapter and either opens the room screen directly
 * or offers a picker dialog that routes to the room or lab screens.
 */
package com.jalravo.electronicfacultyguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class DoctorsResultActivity extends SherlockActivity 
{

	TextView departmentTextView,rankTextView;
	Button doctorShowOnMapButton,doctorShowDetails;
	View doctorView4;
	TextView doctorTextView4;
	/**
	 * db is used only by the load thread and db2 only by the map button's worker thread, so each
	 * thread opens and closes its own adapter.
	 */
	private DataBaseAdapter db,db2;
	private AlertDialog.Builder dialogBuilder;
	private String doctorName;
	/**
	 * Set to the office's room name on the map worker thread and read later as an intent extra; it
	 * stays "" if no room row matches.
	 */
	String roomNum="";
	/**
	 * The fields below are written by the load thread and read on the UI thread and in the click
	 * handlers; their defaults ("" and 0) stand when no doctors row matches.
	 */
	private int D_T=0;
	private String rank="";
	private int department=0;
	private String office="";
	private String labs="";
	private String rooms="";
	private String years="";
	private String lectures="";
	private String departments="";
	
	Handler handler=new Handler();
	Thread doctorsResultThread;
	static ColoringThread th;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctors_result_activity);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		departmentTextView=(TextView)findViewById(R.id.studyTextView);
		rankTextView=(TextView)findViewById(R.id.rankTextView);
		doctorShowOnMapButton=(Button)findViewById(R.id.doctorShowOnMapButton);
		doctorShowDetails=(Button)findViewById(R.id.doctorShowDetails);
		doctorView4=findViewById(R.id.doctorView4);
		doctorTextView4=(TextView)findViewById(R.id.doctorTextView4);
		
		db= new DataBaseAdapter(this);
		db2=new DataBaseAdapter(this);
		
		Intent i=getIntent();
		// getExtras() is dereferenced directly, so the starting intent must carry a "doctorName"
		// extra.
		doctorName=i.getExtras().getString("doctorName");
		
		doctorsResultThread=new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				db.open();
				// The name goes through toQueryName and then has single quotes doubled so it can
				// sit inside a SQL string literal; if several rows match, the loop keeps the last
				// row's values.
				Cursor resultCursor = db.Query("SELECT D_T,rank,department FROM doctors WHERE name = '"+toQueryName(doctorName).replace("'", "''")+"'");
		    	if(resultCursor.moveToFirst())
		    	{
		            do 
		            {
		        		D_T =resultCursor.getInt(resultCursor.getColumnIndex("D_T"));
		        		rank =resultCursor.getString(resultCursor.getColumnIndex("rank"));
		        		department =resultCursor.getInt(resultCursor.getColumnIndex("department"));
		            
		            } 
		            while(resultCursor.moveToNext());
		        }
		        resultCursor.close();
		        
		        // Views may only be touched on the main thread, so the header update is posted
		        // through handler, which was created on that thread when the activity was
		        // constructed.
		        handler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						// D_T 1 also hides the details button with its label and divider; any
						// value other than 0 or 1 leaves the title unchanged.
						if(D_T ==0)
						{
							setTitle("د."+doctorName);
						}
						else if(D_T ==1)
						{
							setTitle("أ."+doctorName);
							doctorShowDetails.setVisibility(Button.INVISIBLE);
							doctorTextView4.setVisibility(TextView.INVISIBLE);
							doctorView4.setVisibility(View.INVISIBLE);
						}
						setDepartmentsTextView(department);
						setRankTextView(rank);
				    }
				});
		    	
		    	// The posted header update may run while this second query is in progress; it
		    	// reads only D_T, rank and department, which are already set by this point.
		    	resultCursor = db.Query("SELECT office,labs,rooms,years,lectures,departments FROM doctors WHERE name = '"+toQueryName(doctorName).replace("'", "''")+"'");
		        if(resultCursor.moveToFirst())
		        {
		            do 
		            {
		            	office =resultCursor.getString(resultCursor.getColumnIndex("office"));
		        		labs =resultCursor.getString(resultCursor.getColumnIndex("labs"));
		        		rooms =resultCursor.getString(resultCursor.getColumnIndex("rooms"));
		        		years =resultCursor.getString(resultCursor.getColumnIndex("years"));
		        		lectures =resultCursor.getString(resultCursor.getColumnIndex("lectures"));
		        		departments =resultCursor.getString(resultCursor.getColumnIndex("departments"));
		            
		            } 
		            while(resultCursor.moveToNext());
		        }
		        resultCursor.close();
		        
		        // "-" marks an empty field: with all three empty the map button is hidden, and
		        // with only office set it is relabelled and its click goes straight to the room
		        // screen.
		        if(office.equals("-") && labs.equals("-") && rooms.equals("-"))
		        {
		        	runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							doctorShowOnMapButton.setVisibility(Button.INVISIBLE);
						}
					});
		        	
		        }
		        else if(!office.equals("-") && labs.equals("-") && rooms.equals("-"))
		        {
		        	runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							doctorShowOnMapButton.setText("المكتب");
						}
					});
		        }
		        // db is closed only after both queries on this thread have finished.
		        db.close();
				
			}
		});
		
		// The thread starts before the listeners are attached; the click handlers rely on join()
		// rather than on any flag to know the load is done.
		doctorsResultThread.start();
		
		doctorShowOnMapButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Lookups run off the main thread; joining the load thread first guarantees
				// office, labs and rooms hold their loaded values.
				new Thread(new Runnable(){

					@Override
					public void run() 
					{
						try {
							doctorsResultThread.join();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						db2.open();
						
						// Same office-only condition as the relabel done after loading, so the
						// relabelled button skips the dialog.
						if(!office.equals("-") && labs.equals("-") && rooms.equals("-"))
						{	
							// office is inserted unquoted and matched against room_number; if
							// several rows match, the last name wins.
							Cursor resultCursor2 = db2.Query("SELECT name FROM rooms WHERE room_number = "+office);
					        if(resultCursor2.moveToFirst())
					        {
					            do 
					            {
					            	roomNum = resultCursor2.getString(resultCursor2.getColumnIndex("name"));
					            }
					            while(resultCursor2.moveToNext());
					        }
					        resultCursor2.close();
					        
					        runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Intent i=new Intent(DoctorsResultActivity.this,RoomsResultActivity.class);	
									i.putExtra("roomName",roomNum);
									startActivity(i);
								}
							});
						}
						else
						{
							// The list is built in order office, labs, rooms, and the prefix on
							// each entry is what the dialog's click handler matches on to choose a
							// screen.
							final ArrayList<String> places=new ArrayList<String>();
							if(!office.equals("-"))
							{
								places.add("المكتب");
								Cursor resultCursor2 = db2.Query("SELECT name FROM rooms WHERE room_number = "+office);
								if(resultCursor2.moveToFirst())
						        {
						            do 
						            {
						            	roomNum = resultCursor2.getString(resultCursor2.getColumnIndex("name"));
						            }
						            while(resultCursor2.moveToNext());
						        }
						        resultCursor2.close();
							}
							if(!labs.equals("-"))
							{
								// labs and rooms hold "-"-separated ids; for example "3-7" runs
								// two queries, for _id 3 and _id 7, each adding one entry per
								// matching row.
								String[] temp=labs.split("-");
								for(int i=0;i<temp.length;i++)
								{
									Cursor resultCursor2 = db2.Query("SELECT name FROM labs WHERE _id = "+temp[i]);
									if(resultCursor2.moveToFirst())
							        {
							            do 
							            {
							            	places.add("مخبر "+resultCursor2.getString(resultCursor2.getColumnIndex("name")));
							            }
							            while(resultCursor2.moveToNext());
							        }
							        resultCursor2.close();
								}
							}
							if(!rooms.equals("-"))
							{
								String[] temp=rooms.split("-");
								for(int i=0;i<temp.length;i++)
								{
									Cursor resultCursor2 = db2.Query("SELECT name FROM rooms WHERE _id = "+temp[i]);
									if(resultCursor2.moveToFirst())
							        {
							            do 
							            {
							            	places.add("غرفة "+resultCursor2.getString(resultCursor2.getColumnIndex("name")));
							            }
							            while(resultCursor2.moveToNext());
							        }
							        resultCursor2.close();
								}
							}
							
							// The list is complete before posting because the loops ran on this
							// thread; it is final so the adapter and the click listener can
							// capture it.
							handler.post(new Runnable() {
								@Override
								public void run() 
								{
									dialogBuilder = new AlertDialog.Builder(DoctorsResultActivity.this);
									dialogBuilder.setTitle("أماكن التواجد");
									
									ArrayAdapter<String> adapter =new ArrayAdapter<String>(DoctorsResultActivity.this,android.R.layout.select_dialog_item,places);
									
									dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() 
							        {
							            
									@Override
							            public void onClick(DialogInterface dialog, int item) 
							            {
							            	// The route is chosen by the keyword each entry
							            	// contains: the office entry uses roomNum found above,
							            	// while lab and room entries strip their prefix to
							            	// pass the bare name.
							            	if(places.get(item).contains("مكتب"))
							            	{
							            		Intent i=new Intent(DoctorsResultActivity.this,RoomsResultActivity.class);	
												i.putExtra("roomName",roomNum);
												startActivity(i);
							            	}
							            	else if(places.get(item).contains("مخبر"))
							            	{
							            		Intent i=new Intent(DoctorsResultActivity.this,LabsResultActivity.class);	
												i.putExtra("labName",places.get(item).replace("مخبر ", ""));
												startActivity(i);
							            	}
							            	else if(places.get(item).contains("غرفة"))
							            	{
							            		Intent i=new Intent(DoctorsResultActivity.this,RoomsResultActivity.class);	
							            		i.putExtra("roomName",places.get(item).replace("غرفة ", ""));
												startActivity(i);
							            	}
							               
							            }
							        });
							        
							        AlertDialog alert = dialogBuilder.create();
							        alert.show();
								}
							});
						}
						
				        // Closed on this worker thread after all queries; the dialog uses only the
				        // collected list, not the database.
				        db2.close();
					}
				}).start();
			}
		});
		doctorShowDetails.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(v.getContext(),DoctorInfoActivity.class);
				
				try {
					// This runs on the main thread, so the click blocks until the load thread has
					// set departments, lectures and years.
					doctorsResultThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				i.putExtra("doctorName", doctorName);
				i.putExtra("departments", departments);
				i.putExtra("lectures", lectures);
				i.putExtra("years", years);
				startActivity(i);
			}
		});
	}
	
	@Override
	protected void onDestroy()
	{
		// ColoringThread.result is a static reference shared across screens; it is recycled if
		// present and then cleared when this screen is destroyed.
		if(ColoringThread.result!=null)
		{
			ColoringThread.result.recycle();
		}
		ColoringThread.result=null;
		super.onDestroy();
	}
	
	/**
	 * Department codes 1–8 map to fixed labels; any other code, including the default 0, clears
	 * the text.
	 */
	void setDepartmentsTextView(int department)
	{
		if(department==1)
		{
			departmentTextView.setText("هندسة الحواسيب");
		}
		else if(department==2)
		{
			departmentTextView.setText("هندسة الاتصالات");
		}
		else if(department==3)
		{
			departmentTextView.setText("هندسة التحكم والأتمتة");
		}
		else if(department==4)
		{
			departmentTextView.setText("الهندسة الالكترونية");
		}
		else if(department==5)
		{
			departmentTextView.setText("هندسة الميكاترونكس");
		}
		else if(department==6)
		{
			departmentTextView.setText("هندسة القيادة الكهربائية");
		}
		else if(department==7)
		{
			departmentTextView.setText("هندسة نظم القدرة");
		}
		else if(department==8)
		{
			departmentTextView.setText("العلوم الأساسية");
		}
		else
		{
			departmentTextView.setText("");
		}
	}
	
	// Transforms the name into its stored form, using keys assembled from fields of other classes
	static String toQueryName(String temp)
	{
		char[] key1=(ColoringThread.ff+LabInfoActivity.yt2).toCharArray();
		char[] key2=(AboutActivity.hre+Operations.gbh).toCharArray();
		return MapShowReactiveActivity.replaceChars(key1, key2, temp);
	}
	
	void setRankTextView(String rank)
	{
		String temp="";
		// rank holds "-"-separated codes. Each code from 1 to 22 appends its label and a newline,
		// so "5-12" yields two lines. Unknown codes are skipped, repeated codes repeat their line,
		// and an empty rank splits to a single "" and leaves the text empty.
		String[] splitedRank=rank.split("-");
		
		for(int i=0;i<splitedRank.length;i++)
		{
			if(splitedRank[i].equals("1"))
			{
				temp=temp.concat("مدرس");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("2"))
			{
				temp=temp.concat("مدرس مؤصل");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("3"))
			{
				temp=temp.concat("مدرس متمرن");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("4"))
			{
				temp=temp.concat("مدرس متفرغ");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("5"))
			{
				temp=temp.concat("أستاذ");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("6"))
			{
				temp=temp.concat("أستاذ مساعد");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("7"))
			{
				temp=temp.concat("أستاذ متقاعد");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("8"))
			{
				temp=temp.concat("قائم بالأعمال");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("9"))
			{
				temp=temp.concat("مشرف بالأعمال");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("10"))
			{
				temp=temp.concat("مهندس");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("11"))
			{
				temp=temp.concat("معيد");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("12"))
			{
				temp=temp.concat("رئيس قسم هندسة الحواسيب");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("13"))
			{
				temp=temp.concat("رئيس قسم هندسة الاتصالات");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("14"))
			{
				temp=temp.concat("رئيس قسم هندسة التحكم والأتمتة");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("15"))
			{
				temp=temp.concat("رئيس قسم الهندسة الالكترونية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("16"))
			{
				temp=temp.concat("رئيس قسم هندسة الميكاترونكس");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("17"))
			{
				temp=temp.concat("رئيس قسم هندسة القيادة الكهربائية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("18"))
			{
				temp=temp.concat("رئيس قسم هندسة نظم القدرة الكهربائية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("19"))
			{
				temp=temp.concat("رئيس قسم العلوم الأساسية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("20"))
			{
				temp=temp.concat("عميد كلية الهندسة الكهربائية والالكترونية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("21"))
			{
				temp=temp.concat("نائب العميد للشؤون الإدارية والطلابية");
				temp=temp.concat("\n");
			}
			if(splitedRank[i].equals("22"))
			{
				temp=temp.concat("نائب العميد للشؤون العلمية");
				temp=temp.concat("\n");
			}
		}
		rankTextView.setText(temp);
	}
	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			// The home (up) item closes this screen; true is returned for every item, so all are
			// reported as handled.
			switch (item.getItemId()) {
	      
		    case android.R.id.home:
		        finish();
			
			default:
				break;
			}
			return true;
		}
}
