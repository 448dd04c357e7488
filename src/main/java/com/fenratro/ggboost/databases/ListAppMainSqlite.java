/*
 * Persists AppInfo records in one SQLite table keyed by package name, with name, size, date and
 * mode id held as text columns. Callers add or replace a row, update a row found by an existing
 * package name, delete by package name, and read every row back as new AppInfo objects. Add and
 * read-all close the database when done, while update and delete leave it open.
 */
package com.fenratro.ggboost.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenratro.ggboost.moduls.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ListAppMainSqlite extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "ListAppMainSqlite_manager";
	private static final String TABLE_NAME = "ListAppMainSqlite";
	
	private static final String PACKGENAME = "PackageName";
	private static final String NAME = "Name";
	private static final String SIZE = "Size";
	private static final String DATE = "Date";
	private static final String IDMODE = "IdMode";

	/**
	 * The primary key on PackageName keeps at most one row per package, which the replace in
	 * addMyListAppMain relies on.
	 */
	private String SQLQuery = "CREATE TABLE " + TABLE_NAME
			+ " (" +  PACKGENAME + " TEXT primary key, " + NAME + " TEXT, " + SIZE + " TEXT, "
			+ DATE + " TEXT, " + IDMODE + " TEXT)";

	private static final int VERSION = 1;

	public ListAppMainSqlite(Context context) {

		super(context, DATABASE_NAME, null, VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(SQLQuery);

	}

	/**
	 * Empty, so raising VERSION leaves the existing table and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * The row is matched by packageName, but its key is rewritten to app's package name, so
	 * the two may differ to rename a row.
	 */
	public void UpdateMyListAppMain(AppInfo app, String packageName) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put(PACKGENAME, app.getsPackageName());
		values.put(NAME, app.getsName());
		values.put(SIZE, app.getsSize());
		values.put(DATE, app.getsDate());
		values.put(IDMODE, app.getsIdMode());
		
		// If no row has packageName, nothing is written and the zero row count returned by update
		// is ignored.
		db.update(TABLE_NAME, values, PACKGENAME + "=?",
				new String[] { packageName });
	}

	public void addMyListAppMain(AppInfo app) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put(PACKGENAME, app.getsPackageName());
		values.put(NAME, app.getsName());
		values.put(SIZE, app.getsSize());
		values.put(DATE, app.getsDate());
		values.put(IDMODE, app.getsIdMode());
		
		// replace() is INSERT OR REPLACE, so adding "com.a" twice leaves one row holding the
		// second call's values.
		db.replace(TABLE_NAME, null, values);
		db.close(); // Closing database connection
	}

	public void deleteMyListAppMain(String packageName) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, PACKGENAME + "=?", new String[] { packageName });
	}

	public List<AppInfo> getAllMyListAppMain() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		String selectQuery = "SELECT * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// moveToFirst() is false on an empty table, so an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				AppInfo app = new AppInfo();
				// SELECT * returns columns in CREATE TABLE order, which fixes these indices 0 to
				// 4; reordering the schema would misassign fields.
				app.setsPackageName(cursor.getString(0));
				app.setsName(cursor.getString(1));
				app.setsSize(cursor.getString(2));
				app.setsDate(cursor.getString(3));
				// IdMode is stored as TEXT, and getInt converts numeric text such as "3" to 3,
				// while non-numeric text yields 0.
				app.setsIdMode(cursor.getInt(4));
			
				apps.add(app);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return apps;
	}

	
}
