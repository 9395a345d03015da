/*
 * Lets the user find a lab by name, with autocomplete suggestions and a "did you mean" dialog.
 * onCreateView waits in a background thread for the database check to finish, then loads lab names
 * and naked names and builds three suggestion adapters on the main thread. A text watcher swaps
 * the adapter and threshold to match what has been typed. Search runs on its own thread: it turns
 * the input into keywords, queries by LIKE, and branches on the number of matches, either opening
 * LabsResultActivity or offering a choice. All UI work from worker threads is posted through the
 * shared handler.
 */
package com.jalravo.electronicfacultyguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class LabsActivity extends Fragment {

	private DataBaseAdapter db;
	/**
	 * Created with the fragment, so it posts to the main thread; worker threads use it for toasts,
	 * dialogs and adapter creation.
	 */
	private Handler handler = new Handler();
	/**
	 * adapter1 holds full names, adapter2 naked names, and adapter3 full names prefixed with "مخبر
	 * ". All three stay null until the loading thread posts them.
	 */
	ArrayAdapter<String> adapter1;
	ArrayAdapter<String> adapter2;
	ArrayAdapter<String> adapter3;
	private AlertDialog.Builder dialogBuilder;
	boolean isNakedName = false;
	String all_keywords = "";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.labs_activity, null);

		
		db = new DataBaseAdapter (getActivity());
		
		Button labsSearchButton = (Button) v.findViewById(R.id.labsSearchButton);
		Button labsShowAllButton = (Button) v.findViewById(R.id.labsShowAllButton);
		final AutoCompleteTextView autoCompleteLabs = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteLabs);
		autoCompleteLabs.setTextColor(Color.BLACK);
		
		autoCompleteLabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position,
		            long id) {
				
			    // Picking a suggestion searches its text at once and clears the field.
			    String labName = ((TextView)view).getText().toString() ;
				
			    Search(labName);
			    autoCompleteLabs.setText("");
			   
		    }    
		});
		
		final ArrayList<String> listArray1 = new ArrayList<String>();
		final ArrayList<String> listArray2 = new ArrayList<String>();
		final ArrayList<String> listArray3 = new ArrayList<String>();
		
		if(ColoringThread.result != null)
			ColoringThread.result.recycle();
		
		ColoringThread.result = null;
		
		Thread labThread = new Thread(new Runnable() {

			@Override
			public void run() {
				
				try {
					// The database must not be opened until MainActivity.checkDataBase finishes;
					// if interrupted, the thread logs the error and goes on anyway.
					MainActivity.checkDataBase.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				db.open();
				String temp = "";
				
				// Loads the name column into listArray1; the next query loads naked_name into
				// listArray2.
				Cursor resultCursor = db.Query("SELECT name FROM labs");
				
				if (resultCursor.moveToFirst()) {

					do {

						temp = resultCursor.getString(resultCursor.getColumnIndex("name"));
						listArray1.add(temp);

					} while (resultCursor.moveToNext());
						
				}
					
				
				resultCursor.close();
				
				resultCursor = db.Query("SELECT naked_name FROM labs");
				
				if (resultCursor.moveToFirst()) {

					do {

						temp = resultCursor.getString(resultCursor.getColumnIndex("naked_name"));
						listArray2.add(temp);

					} while (resultCursor.moveToNext());
						
				}
					
				
				resultCursor.close();
				
				// listArray3 mirrors listArray1 index for index, with the prefix that users may
				// type before a name.
				for(int o = 0; o < listArray1.size(); o++)
					listArray3.add("مخبر " + listArray1.get(o));
				
				
				db.close();
				
				// The adapters are built on the main thread; until this runs, the text watcher may
				// set a null adapter.
				handler.post(new Runnable() {

					@Override
					public void run() {
						
						adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, listArray1);
						adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, listArray2);
						adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, listArray3);
						
					}
				});
				
				
				
			}
		});
		
		labThread.start();
		
		labsSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The search is only posted here; Search starts its own worker thread.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						
					    String labName = autoCompleteLabs.getText().toString();
						
					    Search(labName);
					    
					}
				});
			}

		});
		
		autoCompleteLabs.addTextChangedListener(new TextWatcher(){
		    public void afterTextChanged(Editable s) {}
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		    public void onTextChanged(CharSequence s, int start, int before, int count){
		   	// Posting defers the check until after the change, so the prefix test reads the
		   	// updated text.
		   	handler.post(new Runnable() {

				@Override
				public void run() {

					// choose the suggestion list and threshold by the typed prefix
					if(autoCompleteLabs.getText().toString().startsWith("ال")){
						
						// Each threshold is the prefix length plus two: "ال" (2) gives 4, "مخبر
						// ال" (7) gives 9, "مخبر " (5) gives 7, and plain text gives 2, so
						// suggestions appear after two letters past the prefix.
						autoCompleteLabs.setAdapter(adapter1);
						autoCompleteLabs.setThreshold(4);
						isNakedName = false;
					}
					
					else if(autoCompleteLabs.getText().toString().startsWith("مخبر")){
						
						if(autoCompleteLabs.getText().toString().startsWith("مخبر ال")){
							autoCompleteLabs.setAdapter(adapter3);
							autoCompleteLabs.setThreshold(9);
							isNakedName = false;
						}
						else{
							autoCompleteLabs.setAdapter(adapter3);
							autoCompleteLabs.setThreshold(7);
							isNakedName = true;
						}
					}
					
					else{
						autoCompleteLabs.setAdapter(adapter2);
						autoCompleteLabs.setThreshold(2);
						isNakedName = true;
					}
					
					
				}
			});
		    }
		});
		

		
		autoCompleteLabs.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		    {
		        // Reacts to a hardware Enter key or the keyboard's Done action. Returning false
		        // leaves the event unconsumed, so default handling still happens.
		        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
		        {
		        	handler.post(new Runnable() {

						@Override
						public void run() {
							
						    String labName = autoCompleteLabs.getText().toString();
							
						    Search(labName);
						    
						}
					});
		        }
		        return false;
		    }
		});
		
		labsShowAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ShowAllActivity.class);
				// The "type" extra tells ShowAllActivity to list labs.
				intent.putExtra("type", "lab");
				startActivity(intent);
				
			}
		});
		

		return v;
	}

	/**
	 * Opens a fresh DataBaseAdapter for each call and does the query work on a new thread. Results
	 * go either straight to LabsResultActivity or to a dialog posted on the main thread.
	 */
	public void Search(final String searchText) {
		
		final DataBaseAdapter db = new DataBaseAdapter (getActivity());
		Thread searchThread = new Thread(new Runnable() {
			
			private String temp1;

			@Override
			public void run() {
				// Blank or whitespace-only input shows a toast and never touches the database.
				if(searchText.trim().equals("")){
					
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							
							Toast.makeText(getActivity(), "يجب إدخال اسم المخبر ", Toast.LENGTH_LONG).show();
						}
						
					});
					
					
				}
				else{
					
					Operations OP = new Operations("labs");
					
					
					// Operations turns the input into keywords; if they join to an empty string,
					// the no-result toast is shown instead of a query.
					String[] keywordMatrix = OP.GetKeyWords(searchText);
					String keywordString = OP.MatrixToString(keywordMatrix);
					
					if(!keywordString.equals("")){

						db.open();
						// Builds "%k1%k2%…%", so the keywords must appear in this order within the
						// keywords column; for example, ["a","b"] gives "%a%b%". The pattern is
						// passed through toQueryName before being spliced into the SQL.
						String queryString = "%";
						for(int t = 0; t < keywordMatrix.length ; t++){
							
							queryString = queryString.concat(keywordMatrix[t]);
							queryString = queryString.concat("%");
							
						}	

						final Cursor resultCursor = db.Query("SELECT name "
								+ "FROM labs WHERE keywords LIKE '"
								+ DoctorsResultActivity.toQueryName(queryString)
								+ "'");

						
						temp1 = "";
						// With no match for the full chain, falls back to the first keyword alone
						// and shows the suggestion dialog, or the no-result toast if that list is
						// empty.
						if(keywordMatrix.length != 0 && resultCursor.getCount() == 0){
							
							Cursor resultCursor2 = db.Query("SELECT name "
									+ "FROM labs WHERE keywords LIKE '%"
									+ DoctorsResultActivity.toQueryName(keywordMatrix[0])
									+ "%'");
							
							final ArrayList<String > labs = new ArrayList<String>();
							if (resultCursor2.moveToFirst()) {

								do {

									temp1 = resultCursor2.getString(resultCursor2.getColumnIndex("name"));
									labs.add(temp1);

								} while (resultCursor2.moveToNext());
									
							}
								
							
							resultCursor2.close();
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									
									if(labs.isEmpty()){
										Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
										return;
									}
									dialogBuilder = new AlertDialog.Builder(getActivity());
									dialogBuilder.setTitle("هل تقصد ؟");
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, labs);
							        dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
							               public void onClick(DialogInterface dialog, int item) {
							            	   
							            	   Intent intent = new Intent(getActivity(), LabsResultActivity.class);
							            	   intent.putExtra("labName", labs.get(item));
							            	   startActivity(intent);
							            	   
							               }
							        });
							        
							        AlertDialog alert = dialogBuilder.create();                                                                                                                                                                                                                                                                                     
					                alert.show(); 
								}
							});
						}
						else if(resultCursor.getCount() == 1) {
							// There is exactly one row here, so the loop leaves temp1 holding that
							// lab's name.
							if (resultCursor.moveToFirst()) {

								do {

									temp1 = resultCursor.getString(resultCursor.getColumnIndex("name"));

								} while (resultCursor.moveToNext());
									
							}
								
							String tempLabName = temp1;
							// tempLabName keeps the full name if no naked_name row matches.
							Cursor nakedNameCursor = db.Query("SELECT naked_name FROM labs WHERE name = '"
									+ DoctorsResultActivity.toQueryName(temp1) + "'");

							if (nakedNameCursor.moveToFirst()) {

								do {

									tempLabName = nakedNameCursor.getString(nakedNameCursor.getColumnIndex("naked_name"));

								} while (nakedNameCursor.moveToNext());
									
								
							}
								
							nakedNameCursor.close();
							
							// Opens the lab directly when Operations did not flag a guess and the
							// filtered input, with "مخبر" removed, equals the filtered full name.
							// The next branch accepts an equal naked name even when a guess was
							// flagged. Anything else gets a one-item confirmation dialog.
							if(!OP.didYouMean && OP.MatrixToString(OP.BasicFilter(searchText)).replace("مخبر", "").trim().equals(OP.MatrixToString(OP.BasicFilter(temp1)))){
								
								
								Intent intent = new Intent(getActivity(), LabsResultActivity.class);
								intent.putExtra("labName", temp1);
						        startActivity(intent);
						        
							}
							else if(OP.MatrixToString(OP.BasicFilter(searchText)).replace("مخبر", "").trim().equals(OP.MatrixToString(OP.BasicFilter(tempLabName))))	{
								
								Intent intent = new Intent(getActivity(), LabsResultActivity.class);
								intent.putExtra("labName", temp1);
						        startActivity(intent);
							}
							else{
								
								// A single-element array, so the dialog listener can index the
								// choice just as in the list cases.
								final String[] names = { temp1 };

								handler.post(new Runnable() {

									@Override
									public void run() {
										dialogBuilder = new AlertDialog.Builder(getActivity());
										dialogBuilder.setTitle("هل تقصد ؟");
										ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, names);
								        dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
								               public void onClick(DialogInterface dialog, int item) {
								            	     
								            	    Intent intent = new Intent(getActivity(), LabsResultActivity.class);
							            	        intent.putExtra("labName", names[item]);
							            	        startActivity(intent);
								               }
								        });
								        AlertDialog alert = dialogBuilder.create();                                                                                                                                                                                                                                                                                     
						                alert.show(); 
									}
								});
							}
								
						}
						else if(resultCursor.getCount() > 1) {
							
							// With several matches, every name goes into the dialog and the user
							// picks one.
							final ArrayList<String > labs2 = new ArrayList<String>();
							if (resultCursor.moveToFirst()) {

								do {

									temp1 = resultCursor.getString(resultCursor.getColumnIndex("name"));
									labs2.add(temp1);

								} while (resultCursor.moveToNext());
									
							}
								
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, labs2);
									dialogBuilder = new AlertDialog.Builder(getActivity());
									dialogBuilder.setTitle("هل تقصد ؟");
							        dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
							               public void onClick(DialogInterface dialog, int item) {
							            	    
							            	    Intent intent = new Intent(getActivity(), LabsResultActivity.class);
							            	    intent.putExtra("labName", labs2.get(item));
							            	    startActivity(intent);
							               }
							        });
							        AlertDialog alert = dialogBuilder.create();                                                                                                                                                                                                                                                                                     
					                alert.show(); 
								}
							});
						}
						
						// The query paths close here and return, so the close below runs only for
						// blank input or an empty keyword string.
						resultCursor.close();
						db.close();
						return;
						
					}
					else{
						
						
						handler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
				
				db.close();
				

			}

		});
		
		searchThread.start();
		
	}

}
