/*
 * Stores modes in one SQLite table that shares the database's name, with an auto-increment integer
 * id and nine text columns for sNameMode, sTitle, iPosition, sMobidata, sBluetooth, sBrighy,
 * sRotation, sAutoBackUp and sSound. New modes are inserted without an id, so the database assigns
 * one. Modes are updated by that id and deleted by name. getAllMode loads every row back into Mode
 * objects, and getModeCount counts rows by querying them all. A schema version change drops the
 * table, discarding every stored mode.
 */
package com.fenratro.ggboost.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenratro.ggboost.moduls.Mode;

import java.util.ArrayList;

public class ModeSqlite extends SQLiteOpenHelper {

	private static final String DATA_NAME = "Setting_mode";
	private static final String COLUMN_ID = "Id";
	private static final String COLUMN_NAME_MODE = "Name_mode";
	private static final String COLUMN_TITLE = "Title";
	private static final String COLUMN_POSTION_IMAGE = "Postion";
	private static final String COLUMN_MOBIDATA = "Mobidata";
	private static final String COLUMN_BLUETOOTH = "Bluetooth";
	private static final String COLUMN_BRIGHY = "Brighy";
	private static final String COLUMN_ROTATION = "Rotation";
	private static final String COLUMN_AUTO_BACK_UP = "Back_up";
	private static final String COLUMN_SOUND = "Sound";

	private static final int VERSION = 1;

	public ModeSqlite(Context context) {
		super(context, DATA_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indices used in getAllMode. Postion has TEXT
		// affinity, so the int iPosition is stored as text and parsed back on load.
		db.execSQL("CREATE TABLE "
				+ DATA_NAME
				+ " ( "
				+ COLUMN_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT "
				+ ","
				+ COLUMN_NAME_MODE
				+ " TEXT "
				+ ","
				+ COLUMN_TITLE
				+ " TEXT "
				+ ","
				+ COLUMN_POSTION_IMAGE
				+ " TEXT "
				+ ","
				+ COLUMN_MOBIDATA
				+ " TEXT "
				+ ","
				+ COLUMN_BLUETOOTH
				+ " TEXT "
				+ ","
				+ COLUMN_BRIGHY
				+ " TEXT "
				+ ","
				+ COLUMN_ROTATION
				+ " TEXT "
				+ ","
				+ COLUMN_AUTO_BACK_UP
				+ " TEXT "
				+ ","
				+ COLUMN_SOUND
				+ " TEXT "
				+ ") ");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before onCreate deletes all rows, so stored modes do not survive a version
		// change.
		db.execSQL("DROP TABLE IF EXISTS " + DATA_NAME);
		onCreate(db);
	}

	// Insert new 1 row Data
	public boolean addMode(Mode mode) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is left out so AUTOINCREMENT assigns it; the passed Mode's sId is not set from
		// the new row.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_NAME_MODE, mode.sNameMode);
		cv.put(COLUMN_TITLE, mode.sTitle);
		cv.put(COLUMN_POSTION_IMAGE, mode.iPosition);
		cv.put(COLUMN_MOBIDATA, mode.sMobidata);
		cv.put(COLUMN_BLUETOOTH, mode.sBluetooth);
		cv.put(COLUMN_BRIGHY, mode.sBrighy);
		cv.put(COLUMN_ROTATION, mode.sRotation);
		cv.put(COLUMN_AUTO_BACK_UP, mode.sAutoBackUp);
		cv.put(COLUMN_SOUND, mode.sSound);
		// insert() returns -1 when the row could not be written, so true means a new row exists.
		return (db.insert(DATA_NAME, null, cv) != -1);
	}

	// Update Mode Sqlite
	public boolean updateMode(Mode mode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_NAME_MODE, mode.sNameMode);
		cv.put(COLUMN_TITLE, mode.sTitle);
		cv.put(COLUMN_POSTION_IMAGE, mode.iPosition);
		cv.put(COLUMN_MOBIDATA, mode.sMobidata);
		cv.put(COLUMN_BLUETOOTH, mode.sBluetooth);
		cv.put(COLUMN_BRIGHY, mode.sBrighy);
		cv.put(COLUMN_ROTATION, mode.sRotation);
		cv.put(COLUMN_AUTO_BACK_UP, mode.sAutoBackUp);
		cv.put(COLUMN_SOUND, mode.sSound);
		// Matches by sId, so a Mode whose id was never loaded from getAllMode usually matches no
		// row and the method returns false.
		return (db.update(DATA_NAME, cv, COLUMN_ID + " = ?",
				new String[] { String.valueOf(mode.sId) }) != 0);

	}

	// Delete Mode Sqlite
	public void deleteModeSql(String modeName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Name_mode has no unique constraint, so every row sharing modeName is removed.
		db.delete(DATA_NAME, COLUMN_NAME_MODE + "=?", new String[] { modeName });
	}
	// Get All Mode
	public ArrayList<Mode> getAllMode() {
		ArrayList<Mode> modeList = new ArrayList<Mode>();

		String selectQuery = "SELECT  * FROM " + DATA_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Mode mode = new Mode();
				// Indices 0 to 9 follow the column order declared in onCreate.
				mode.sId = cursor.getInt(0);
				mode.sNameMode = cursor.getString(1);
				mode.sTitle = cursor.getString(2);
				// A null or non-numeric Postion value makes parseInt throw NumberFormatException,
				// which ends the whole load.
				mode.iPosition = Integer.parseInt(cursor.getString(3));
				mode.sMobidata = cursor.getString(4);
				mode.sBluetooth = cursor.getString(5);
				mode.sBrighy = cursor.getString(6);
				mode.sRotation = cursor.getString(7);
				mode.sAutoBackUp = cursor.getString(8);
				mode.sSound = cursor.getString(9);
				
				modeList.add(mode);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return modeList;
	}

	public SQLiteDatabase open() {
		return this.getWritableDatabase();
	}

	// Getting Mode Count
	public int getModeCount() {

		// The count comes from the cursor's row count over a full select, so an empty table gives
		// 0.
		String countQuery = "SELECT  * FROM " + DATA_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
}
