/*
 * Wraps a SQLite database opened through DataBaseMaker. open must run before Query, because Query
 * uses the db field that open sets, and close releases the helper. Query runs raw SQL without bind
 * arguments and wraps the result in CustomCursor.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseAdapter {

	SQLiteDatabase db;
	final Context context;
	DataBaseMaker DBHelper;

	public DataBaseAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DataBaseMaker(context);
	}

	public DataBaseAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	public Cursor Query(String query) throws SQLException {
		CustomCursor mCursor = new CustomCursor(db.rawQuery(query, null));
		return mCursor;
	}

	class CustomCursor extends CursorWrapper {

		public CustomCursor(Cursor cursor) {
			super(cursor);
		}

		/**
		 * The listed text columns pass through HallsActivity.transform before being returned; all other
		 * columns come back unchanged.
		 */
		@Override
		public String getString(int columnIndex) {
			// Matching is by the exact result column name, so a listed column renamed with AS in
			// the query comes back untransformed.
			String column = getColumnName(columnIndex);
			return column.equals("name") || column.equals("naked_name")
					|| column.equals("keywords") || column.equals("lectures")
					|| column.equals("teachers") || column.equals("description")
					|| column.equals("office") ? HallsActivity.transform(super
					.getString(columnIndex)) : super.getString(columnIndex);
		}
	}
}
