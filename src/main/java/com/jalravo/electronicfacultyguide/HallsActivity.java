/*
 * Fragment for looking up a hall by number. The keyboard's Enter or done action and the search
 * button both post Search onto the main-thread handler. Search queries the halls table on a new
 * thread and posts the outcome back through the same handler. A match clears the box and starts
 * HallsResultActivity with the hall number, while an empty box or no match shows a toast. The
 * show-all button opens ShowAllActivity with type "hall".
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class HallsActivity extends Fragment {

	EditText hallsBox;
	/**
	 * Created on the main thread with the fragment, so every Runnable posted to it runs on the UI
	 * thread. The worker thread in Search relies on this to touch views and show toasts.
	 */
	private Handler handler = new Handler();
	private DataBaseAdapter db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.halls_activity, null);
		db = new DataBaseAdapter(getActivity());
		Button hallsSearchButton = (Button) v
				.findViewById(R.id.hallsSearchButton);
		Button hallsShowAllButton = (Button) v
				.findViewById(R.id.hallsShowAllButton);
		hallsBox = (EditText) v.findViewById(R.id.hallsBox);
		// Recycles any bitmap still held in the shared static ColoringThread.result before
		// clearing the field, so its pixel memory is freed rather than kept alive by the static.
		if (ColoringThread.result != null)
			ColoringThread.result.recycle();
		ColoringThread.result = null;

		hallsBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Fires on a hardware Enter key or on the keyboard's done action. event may be
				// null for keyboard actions, so it is checked before use.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					handler.post(new Runnable() {

						@Override
						public void run() {

							Search(hallsBox.getText().toString());

						}
					});
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs after the search is queued.
				return false;
			}
		});

		hallsSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.post(new Runnable() {

					@Override
					public void run() {

						Search(hallsBox.getText().toString());

					}
				});
			}

		});

		hallsShowAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), ShowAllActivity.class);
				i.putExtra("type", "hall");
				startActivity(i);
			}

		});
		return v;
	}

	/**
	 * The text is read on the UI thread before the worker starts. Empty input is rejected before
	 * the database is ever opened.
	 */
	private void Search(final String temp) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (temp.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getActivity(),
									"\u064a\u062c\u0628 \u0625\u062f\u062e\u0627\u0644 \u0631\u0642\u0645 \u0627\u0644\u0642\u0627\u0639\u0629",
									Toast.LENGTH_LONG).show();
						}
					});

				} else {
					// The database is opened only on this branch and is closed on both outcomes
					// below, each time after the cursor is closed.
					db.open();
					// single quotes are doubled so the input stays inside the SQL literal
					final Cursor c = db
							.Query("SELECT * FROM halls WHERE hall_number = '"
									+ temp.replace("'", "''") + "'");
					String result = "";
					if (c.getCount() == 0) {
						c.close();
						db.close();
						handler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getActivity(),
										"\u0644\u0645 \u064a\u062a\u0645 \u0627\u0644\u0639\u062b\u0648\u0631 \u0639\u0644\u0649 \u0646\u062a\u064a\u062c\u0629",
										Toast.LENGTH_LONG).show();
							}
						});

					} else {
						// Walks every matching row but keeps only temp, so the value passed on is
						// the typed text; typing 105 with one match passes "105".
						if (c.moveToFirst()) {
							do {
								result = temp;
							} while (c.moveToNext());
						}

						c.close();
						db.close();

						final String result2 = result;

						// The box change and startActivity must happen on the UI thread. result2
						// is a final copy because an anonymous Runnable can capture only final
						// locals.
						handler.post(new Runnable() {

							@Override
							public void run() {
								hallsBox.setText("");
								Intent i = new Intent(getActivity(),
										HallsResultActivity.class);
								i.putExtra("hallNumber", result2);
								startActivity(i);
							}
						});

					}
				}
			}
		}).start();
	}

	// Passes s through LabsResultActivity.replaceChars with two keys built from static fields of other classes.
	static String transform(String s) {
		char[] key1 = (ColoringThread.ff + LabInfoActivity.yt2).toCharArray();
		char[] key2 = (AboutActivity.hre + Operations.gbh).toCharArray();
		return LabsResultActivity.replaceChars(key1, key2, s);
	}

}
