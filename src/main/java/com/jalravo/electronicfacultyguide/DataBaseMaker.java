/*
 * Builds the guide's SQLite database from a script in the app's assets the first time the file is
 * opened, and opens it as it is afterwards. createDataBase forces an open through the class-locked
 * getWritableDatabase. SQLiteOpenHelper calls onCreate only when the file has no version yet, and
 * onCreate reads the whole script with readScript, splits it into statements and runs them in
 * order.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the guide's database. On the first launch the database is built from the SQL script in
 * assets, whose text columns are stored in the form that DataBaseAdapter.CustomCursor reads back.
 */
public class DataBaseMaker extends SQLiteOpenHelper {

	private static final String DB_NAME = "guide.db";
	private static final String SCRIPT = "database.sql";
	private final Context context;

	public DataBaseMaker(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Builds the database from the script unless an earlier launch has built it.
	 */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
		} catch (SQLException e) {
			// onCreate may throw only unchecked exceptions, so a failed script read leaves it
			// wrapped in an SQLException. It is unwrapped here into the IOException this method
			// declares, and any other SQLException is rethrown unchanged.
			if (e.getCause() instanceof IOException)
				throw (IOException) e.getCause();
			throw e;
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		// Every screen opens the file through a helper of its own; one at a time, so that the
		// script runs only once.
		synchronized (DataBaseMaker.class) {
			return super.getWritableDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String script;
		try {
			script = readScript();
		} catch (IOException e) {
			throw new SQLException("cannot read " + SCRIPT, e);
		}
		// Statements end with ";" at the end of a line; lines starting with "--" are comments.
		for (String statement : script.split(";\\s*\n")) {
			// For example, the piece "-- halls\nINSERT INTO halls ..." becomes "INSERT INTO halls
			// ...". A piece that holds only comment lines or whitespace trims to empty and is
			// skipped.
			String sql = statement.replaceAll("(?m)^--.*$", "").trim();
			if (sql.length() > 0)
				db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is only version 1.
	}

	private String readScript() throws IOException {
		InputStream in = context.getAssets().open(SCRIPT);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			// The bytes are decoded once, at the end, so a UTF-8 character split across two
			// 8192-byte reads is still decoded whole.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
