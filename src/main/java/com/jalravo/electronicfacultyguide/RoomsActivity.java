/*
 * A fragment that lets the user find a room by name or number, with suggestions while typing. When
 * the view is created, a background thread waits for `MainActivity.checkDataBase`, reads every
 * room name and number, and posts the construction of two suggestion adapters to `handler`. The
 * text watcher then picks one of these adapters from the first typed character. `Search` runs on
 * its own thread and takes one of three paths: an exact `room_number` lookup for digit input, a
 * keyword LIKE query otherwise, or an empty-input toast. Each outcome is posted back through
 * `handler` and either opens `RoomsResultActivity`, shows a pick-a-room dialog, or shows a toast.
 */
package com.jalravo.electronicfacultyguide;

import android.annotation.SuppressLint;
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

@SuppressLint("Recycle")
public class RoomsActivity extends Fragment {
	/**
	 * Replaced with a fresh builder each time a dialog is shown, and only ever touched inside
	 * `handler` posts.
	 */
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Created at field initialisation, so it posts to the looper of the thread that constructs the
	 * fragment; every UI update from the worker threads goes through it.
	 */
	private Handler handler = new Handler();
	/**
	 * Suggests room names; both adapters stay null until the loader thread's post runs, so typing
	 * before then sets a null adapter.
	 */
	ArrayAdapter<String> adapter1;
	ArrayAdapter<String> adapter2;
    String all_keywords = "";
    /**
     * Used only by the loader thread in `onCreateView`; `Search` builds its own `DataBaseAdapter`
     * instance.
     */
    private DataBaseAdapter db;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.rooms_activity, null);
		db = new DataBaseAdapter(getActivity());

		Button roomsSearchButton = (Button) v.findViewById(R.id.roomsSearchButton);
		Button roomsShowAllButton = (Button) v.findViewById(R.id.roomsShowAllButton);
		final AutoCompleteTextView autoCompleteRooms = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteRooms);
        autoCompleteRooms.setTextColor(Color.BLACK);

        // Picking a suggestion searches its text at once and then empties the box for the next
        // query.
        autoCompleteRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Search(((TextView) view).getText().toString());
                autoCompleteRooms.setText("");
            }
        });

		final ArrayList<String> listArray1 = new ArrayList<String>();
		final ArrayList<String> listArray2 = new ArrayList<String>();
        // Releases whatever `ColoringThread` left in its static `result` field and clears it
        // before this screen is built.
        if(ColoringThread.result!=null) {
            ColoringThread.result.recycle();
        }
        ColoringThread.result = null;
		// Load room names and numbers for the suggestion adapters once the database is ready
		Thread th = new Thread(new Runnable() {
			public void run() {
                try {
                    // Blocks this worker, not the UI, until the database-check thread ends; if
                    // interrupted, the stack trace is printed and loading goes ahead anyway.
                    MainActivity.checkDataBase.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                db.open();
				Cursor result = db.Query("SELECT name FROM rooms");
				if (result.moveToFirst()) {
					do {
						// Every row is added in cursor order, so duplicate names appear twice in
						// the suggestions.
						listArray1.add(result.getString(result.getColumnIndex("name")));
					} while (result.moveToNext());
				}
				result.close();
				Cursor result2 = db.Query("SELECT room_number FROM rooms");
				if (result2.moveToFirst()) {
					do {
						String temp = result2.getString(result2.getColumnIndex("room_number"));
						// Rows whose number is "-" are left out of the number suggestions.
						if (!temp.equals("-")) {
							listArray2.add(temp);
						}
					} while (result2.moveToNext());
				}
				result2.close();
				db.close();
				// The adapters are built inside the posted runnable because `getActivity()` and
				// the adapter setup belong on the handler's thread; both lists are already full by
				// this point.
				handler.post(new Runnable() {
					public void run() {
                        adapter1 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.select_dialog_item, listArray1);
                        adapter2 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.select_dialog_item, listArray2);
					}
				});
			}
		});
		th.start();

        autoCompleteRooms.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
				// Suggest room numbers for digit input, room names otherwise
				handler.post(new Runnable()
				{
					public void run()
					{
						// On empty text the adapter chosen earlier is kept.
						if (autoCompleteRooms.getText().toString().length() != 0) {
							if (Character.isDigit(autoCompleteRooms.getText().toString().charAt(0))) {
								autoCompleteRooms.setAdapter(adapter2);
								// Room numbers start suggesting after one character, while names
								// need three, as set in the other branch.
								autoCompleteRooms.setThreshold(1);
							} else {
								autoCompleteRooms.setAdapter(adapter1);
								autoCompleteRooms.setThreshold(3);
							}
						}
					}
				});
			}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        autoCompleteRooms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key or the IME Done action; returning false lets the
                // view's default editor-action handling run as well.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    handler.post(new Runnable() {
                        public void run() {
                            Search(autoCompleteRooms.getText().toString());
                        }
                    });
                }
                return false;
            }
        });

        roomsSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new Runnable() {
                    public void run() {
                        Search(autoCompleteRooms.getText().toString());
                    }
                });
            }
        });

        roomsShowAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent i = new Intent(getActivity(), ShowAllActivity.class);
				// The "room" extra tells `ShowAllActivity` which list to show.
				i.putExtra("type", "room");
				startActivity(i);
            }
        });
        return v;
	}

	/**
	 * Runs the whole lookup on a new thread and posts every toast, dialog or navigation through
	 * `handler`; `str` is the raw box text.
	 */
	private void Search(final String str) {
		final DataBaseAdapter db = new DataBaseAdapter(getActivity());

		Thread th = new Thread(new Runnable() {
			public void run() {
				// Blank or whitespace-only input only shows a toast; the database is not opened on
				// this path.
				if (str.trim().equals("")) {
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(getActivity(), "يجب إدخال اسم أو رقم الغرفة", Toast.LENGTH_LONG).show();
						}
					});
				} else if (Character.isDigit(str.charAt(0)) && str.length() != 0) {
					db.open();
					// Single quotes are doubled to keep the value inside the SQL string literal,
					// e.g. 1'2 becomes '1''2'.
					Cursor result = db.Query("SELECT name FROM rooms WHERE room_number ='" + str.replace("'", "''") + "'");
					String name = "";
					// When several rooms share a number, the loop leaves `name` holding the last
					// row's value.
					if (result.moveToFirst()) {
						do {
							name = result.getString(result.getColumnIndex("name"));
						} while (result.moveToNext());
					}
					if (result.getCount() == 0) {
						handler.post(new Runnable() {
							public void run() {
								Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
							}
						});
					} else {
						// Copied into a final local so the posted runnable can capture it.
						final String name1 = name;
						handler.post(new Runnable() {
							public void run() {
								Intent i = new Intent(getActivity(), RoomsResultActivity.class);
								i.putExtra("roomName", name1);
								startActivity(i);
							}
						});
					}
					// Only the cursor is closed here; the database is closed at the end of `run`.
					result.close();
				} else {
					// `Operations` splits the input into keywords and sets `didYouMean`, which the
					// single-match branch checks below.
					Operations OP = new Operations("rooms");
                    String[] keyword_matrix = OP.GetKeyWords(str);
                    String keywords = OP.MatrixToString(keyword_matrix);
					if (!keywords.equals("")) {
						// Keywords are joined into one ordered pattern, e.g. ["lab","2"] gives
						// "%lab%2%", so a room's keywords must contain them in that order.
						String query = "%";
						db.open();
						for (int t = 0; t < keyword_matrix.length; t++) {
							query = query.concat(keyword_matrix[t]);
							query = query.concat("%");
						}
						// The pattern passes through `DoctorsResultActivity.toQueryName` before it
						// is embedded in the quoted LIKE value.
						Cursor result = db.Query("SELECT name FROM rooms WHERE keywords LIKE '" + DoctorsResultActivity.toQueryName(query) + "'");
						String name = "";

						// Runs only when no room matches the full pattern. If no room matches the
						// first keyword either, the no-result toast shows instead of the dialog.
						if (keyword_matrix.length != 0 && result.getCount() == 0) {
							// No room matches all keywords; offer rooms matching the first one
							Cursor result2 = db.Query("SELECT name FROM rooms WHERE keywords LIKE '%" + DoctorsResultActivity.toQueryName(keyword_matrix[0]) + "%'");
							// Filled on the worker thread before the post, so the UI runnable only
							// reads it.
							final ArrayList<String> rooms = new ArrayList<String>();
							if (result2.moveToFirst()) {
								do {
									rooms.add(result2.getString(result2.getColumnIndex("name")));
								} while (result2.moveToNext());
							}
							handler.post(new Runnable() {
								public void run() {
									if (rooms.isEmpty()) {
										Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
										return;
									}
									// Each tap on a listed room opens `RoomsResultActivity` for
									// the name at that position.
									dialogBuilder = new AlertDialog.Builder(getActivity());
									dialogBuilder.setTitle("هل تقصد ؟");
									final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
											getActivity(),
											android.R.layout.select_dialog_item, rooms);
									dialogBuilder.setAdapter(adapter,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int item) {
													Intent i = new Intent(getActivity(),
															RoomsResultActivity.class);
													i.putExtra("roomName",
                                                            rooms.get(item));
													startActivity(i);
												}
											});
									AlertDialog alert = dialogBuilder.create();
									alert.show();
								}
							});
							result2.close();
						} else {
							// With one match, a chooser is still shown unless the input's
							// basic-filtered form equals the room name's filtered form.
							if (result.getCount() == 1) {
								if (result.moveToFirst()) {
									do {
										name = result.getString(result.getColumnIndex("name"));
									} while (result.moveToNext());
								}
								// Open the room directly only when the input matches its name exactly
								if (OP.didYouMean || !OP.MatrixToString(OP.BasicFilter(str)).trim()
                                        .equals(OP.MatrixToString(OP.BasicFilter(name)))) {
									// A one-element array so the same dialog adapter and click
									// handler work for a single suggestion.
									final String[] names = { name };
									handler.post(new Runnable() {
										public void run() {
											dialogBuilder = new AlertDialog.Builder(getActivity());
											dialogBuilder.setTitle("هل تقصد ؟");
											final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
													getActivity(),
													android.R.layout.select_dialog_item, names);
											dialogBuilder.setAdapter(adapter,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int item) {
															Intent i = new Intent(getActivity(),
																	RoomsResultActivity.class);
															i.putExtra("roomName",
                                                                    names[item]);
															startActivity(i);
														}
													});
											AlertDialog alert = dialogBuilder.create();
											alert.show();
										}
									});
								} else {
									// Exact single match: the result screen opens straight away
									// with no confirmation.
									final String tempo = name;
									handler.post(new Runnable() {
										public void run() {
											Intent i = new Intent(getActivity(),
													RoomsResultActivity.class);
											i.putExtra("roomName", tempo);
											startActivity(i);
										}
									});
								}
							} else if (result.getCount() > 1) {
								final ArrayList<String> rooms = new ArrayList<String>();
								if (result.moveToFirst()) {
									do {
										rooms.add(result.getString(result
												.getColumnIndex("name")));
									} while (result.moveToNext());
								}
								handler.post(new Runnable() {
									public void run() {
										final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
												getActivity(),
												android.R.layout.select_dialog_item, rooms);
										dialogBuilder = new AlertDialog.Builder(getActivity());
										dialogBuilder.setTitle("هل تقصد ؟");
										dialogBuilder.setAdapter(adapter,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int item) {
														Intent i = new Intent(getActivity(),
																RoomsResultActivity.class);
														i.putExtra("roomName",
                                                                rooms.get(item));
														startActivity(i);
													}
												});
										AlertDialog alert = dialogBuilder.create();
										alert.show();
									}
								});
							}
						}
						// This branch closes its cursor and the database itself, then returns so
						// the shared `db.close()` below is skipped.
						result.close();
						db.close();
						return;
					} else {
						// Input that yields no keywords gets the no-result toast without any query
						// being run.
						handler.post(new Runnable() {
							public void run() {
								Toast.makeText(getActivity(), "لم يتم العثور على نتيجة", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
				// Reached by the empty-input, number and no-keyword paths.
				db.close();
			}
		});
		th.start();
	}
}
