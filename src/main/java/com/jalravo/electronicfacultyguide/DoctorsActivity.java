/*
 * Runs a doctor search screen as a fragment with an auto-complete name box, a search button and a
 * show-all button. Database reads run on background threads, and every view change is posted back
 * through the shared handler, which is bound to the looper of the thread that constructs the
 * fragment. Picking a suggestion, pressing Enter or Done, or tapping search all lead to Search.
 * Search turns the text into keywords and runs a LIKE query over the keywords column. Depending on
 * the match count it opens DoctorsResultActivity directly, offers a pick-list dialog, or shows a
 * toast.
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

public class DoctorsActivity extends Fragment{
	/**
	 * Used only by the suggestion loader in onCreateView; each Search call opens its own adapter
	 * instead.
	 */
	private DataBaseAdapter db2;
	/**
	 * Shared by every dialog-building runnable, each of which overwrites it before building its
	 * dialog.
	 */
	private AlertDialog.Builder dialogBuilder;
	private Handler handler = new Handler();
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.doctors_activity, null);
		
		Button doctorsSearchButton = (Button) v.findViewById(R.id.doctorsSearchButton);
		Button doctorsShowAllButton = (Button) v.findViewById(R.id.doctorsShowAllButton);
		
		final AutoCompleteTextView autoCompleteDoctors = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteDoctors);
		autoCompleteDoctors.setTextColor(Color.BLACK);
		autoCompleteDoctors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				CharSequence name = ((TextView)view).getText();
				Search(name.toString());
				autoCompleteDoctors.setText("");
			}
		});
		
		// Releases ColoringThread's shared result, then clears the reference so a later pass
		// through here skips the recycle call.
		if(ColoringThread.result != null)
			ColoringThread.result.recycle();
		ColoringThread.result = null;
		
		db2 = new DataBaseAdapter(this.getActivity());
		final ArrayList<String> listArray1 = new ArrayList<String>();
		// Loads every doctor name off the UI thread, then posts the adapter setup back through the
		// handler, because views may only be touched on their own thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				db2.open();
				Cursor resultCursor = db2.Query("SELECT name FROM doctors");
				if(resultCursor.moveToFirst()){
					do {
						listArray1.add(resultCursor.getString(resultCursor.getColumnIndex("name")));
					}while(resultCursor.moveToNext());
				}
				resultCursor.close();
				db2.close();
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
								android.R.layout.select_dialog_item, listArray1);
						autoCompleteDoctors.setAdapter(adapter1);
						// Suggestions appear only once at least three characters are typed.
						autoCompleteDoctors.setThreshold(3);
					}
				});
			}
		}).start();
		autoCompleteDoctors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// IME actions usually arrive with a null event, so the key code is checked only
				// when an event exists, while Done is matched through actionId; returning false
				// leaves the default editor handling in place.
				if((event != null && 
						(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							String doctorName = autoCompleteDoctors.getText().toString();
							Search(doctorName);
						}
					});
				}
				return false;
			}
		});
		
		//search button
		doctorsSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						String doctorName = autoCompleteDoctors.getText().toString();
						Search(doctorName);
					}
				});
			}
		});
		
		//showAll button
		doctorsShowAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lists every doctor in a separate screen, selected by the type extra.
				Intent i = new Intent(getActivity(),ShowAllActivity.class);
				i.putExtra("type", "doctor");
				startActivity(i);
			}
		});
		return v;
	}
	
	/**
	 * Runs the lookup on a new thread and posts each toast, dialog or activity start back through
	 * the handler.
	 */
	private void Search(String doctorName) {
		final DataBaseAdapter db = new DataBaseAdapter(this.getActivity());
		// Removes every occurrence of the given prefix before any keyword work, so a name typed
		// with or without it searches the same.
		final String query = doctorName.replace("د.", "");
		//searching about information
		new Thread(new Runnable(){
			public void run(){
				// A blank or whitespace-only name never reaches the database; only a toast is
				// shown.
				if(query.trim().equals(""))
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), "يجب إدخال اسم المدرس", Toast.LENGTH_LONG).show();
						}
					});
				else{
					Operations OP = new Operations("doctors");
					String[] keywordMatrix = OP.GetKeyWords(query);//generate keywords 
					// If the keyword step leaves nothing, the not-found toast is shown without
					// querying.
					if(!OP.MatrixToString(keywordMatrix).equals("")){	
						db.open();
						// Builds a LIKE pattern with the keywords in order, e.g. keywords ali and
						// hassan give %ali%hassan%, which matches rows whose keywords contain both
						// in that order.
						String queryString = "%"; 
						for(int i=0;i<keywordMatrix.length;i++){
							queryString = queryString.concat(keywordMatrix[i])+"%";
						}
						Cursor resultCursor = db.Query("SELECT name FROM doctors WHERE keywords LIKE '"+DoctorsResultActivity.toQueryName(queryString)+"'");
						String doctorName = "";
						// When nothing matches, the search is retried with only the first keyword.
						// That looser result is offered as a pick list, or the not-found toast is
						// shown when it is empty.
						if(keywordMatrix.length != 0 && resultCursor.getCount() == 0){//heuristic search
							Cursor resultCursor2 = db.Query("SELECT name FROM doctors WHERE keywords LIKE '%"+DoctorsResultActivity.toQueryName(keywordMatrix[0])+"%'");
							final ArrayList<String> doctors = new ArrayList<String>();
							if(resultCursor2.moveToFirst()){
								do {
									doctors.add(resultCursor2.getString(resultCursor2.getColumnIndex("name")));
								}while(resultCursor2.moveToNext());
							}
							// The fallback list is filled on the worker thread; only the toast or
							// dialog runs on the handler's thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if(doctors.isEmpty()){
										Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
										return;
									}
									dialogBuilder = new AlertDialog.Builder(getActivity());
									dialogBuilder.setTitle("هل تقصد ؟");
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(
											getActivity(),android.R.layout.select_dialog_item, doctors);
									// The clicked position indexes the same list the adapter
									// shows, so the chosen name is passed on as the doctorName
									// extra.
									dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int item) {
											Intent i = new Intent(getActivity(),DoctorsResultActivity.class); 
											i.putExtra("doctorName", doctors.get(item));
											startActivity(i);
										}
									});
									AlertDialog alert = dialogBuilder.create();
									alert.show();
								}
							});	
							resultCursor2.close();
						}else if(resultCursor.getCount() == 1){//only 1 doctor
							// With exactly one row, this loop runs once and leaves doctorName
							// holding that row's name.
							if(resultCursor.moveToFirst()){
								do {
									doctorName = resultCursor.getString(resultCursor.getColumnIndex("name"));
								}while(resultCursor.moveToNext());
							}
							// Asks for confirmation when OP.didYouMean is set or the filtered
							// query, trimmed, differs from the filtered stored name; otherwise the
							// single match opens directly.
							if(OP.didYouMean || !OP.MatrixToString(OP.BasicFilter(query)).trim().equals(OP.MatrixToString(OP.BasicFilter(doctorName)))){
								final String[] names = {doctorName};
								handler.post(new Runnable() {
									@Override
									public void run() {
										dialogBuilder = new AlertDialog.Builder(getActivity());
										dialogBuilder.setTitle("هل تقصد ؟");
										ArrayAdapter<String> adapter = new ArrayAdapter<String>(
												getActivity(),android.R.layout.select_dialog_item, names);
										dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int item) {
												Intent i = new Intent(getActivity(),DoctorsResultActivity.class); 
												i.putExtra("doctorName", names[item]);
												startActivity(i);
											}
										});
										AlertDialog alert = dialogBuilder.create();
										alert.show();
									}
								});
							}
							else{
								// Copied into a final local so the posted runnable can read it.
								final String tempo = doctorName;
								handler.post(new Runnable() {
									@Override
									public void run() {
										Intent i = new Intent(getActivity(),DoctorsResultActivity.class); 
										i.putExtra("doctorName", tempo);
										startActivity(i);
									}
								});
							}
						}else if(resultCursor.getCount() > 1){//more than 1 doctor
							// Several matches are always shown as a pick list, even when one
							// equals the query exactly.
							final ArrayList<String> doctors2 = new ArrayList<String>();
							if(resultCursor.moveToFirst()){
								do {
									doctors2.add(resultCursor.getString(resultCursor.getColumnIndex("name")));
								}while(resultCursor.moveToNext());
							}
							handler.post(new Runnable() {
								@Override
								public void run() {
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(
											getActivity(),android.R.layout.select_dialog_item, doctors2);
									dialogBuilder = new AlertDialog.Builder(getActivity());
									dialogBuilder.setTitle("هل تقصد ؟");				
									dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int item) {
											Intent i = new Intent(getActivity(),DoctorsResultActivity.class); 
											i.putExtra("doctorName", doctors2.get(item));
											startActivity(i);
										}
									});
									AlertDialog alert = dialogBuilder.create();
									alert.show();
								}
							});
						}
						// Closes both cursors' database here and returns, so the close below is
						// never reached once db.open has run.
						resultCursor.close();
						db.close();
						return;
					}else
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
							}
						});
				}
				// Reached only on the blank-name and empty-keyword paths, where db was never
				// opened.
				db.close();
			}
		}).start();
	}
	String all_keywords = "";
}
