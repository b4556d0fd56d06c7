/*
 * Keeps bus routes in one SQLite table, one row per route with its number, end points,
 * comma-separated stage list and service type, and answers the lookups made on it. As an
 * SQLiteOpenHelper it creates the table the first time the database opens. It drops and recreates
 * the table when DATABASE_VERSION is raised, so an upgrade loses every stored route. Public
 * methods also let callers empty, drop, recreate and fill the table directly. Route searches match
 * stage names as substrings of the stored stage text, so the spelling of stages in the data
 * decides what is found.
 */
package com.daldeno.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the helper call onUpgrade, which drops every stored route.
	 */
	private static final int DATABASE_VERSION = 1; 
	private static final String DATABASE_NAME = "bangalorebusroutedb";
	private static final String TABLE_BUSDETAILS = "bangalorebusdetails";
	// Table Columns names
	private static final String ID = "id";
	/**
	 * Column name as stored; every query here reaches it through this constant, so changing the
	 * value changes the schema.
	 */
	private static final String BUS_NUMBER = "busnumer";
	private static final String ORIGIN = "origin";
	private static final String DESTINATION = "destination";
	private static final String STAGES = "stages";
	private static final String SERVICETYPE = "servicetype";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The list queries below read SELECT * results by position and depend on this column
		// order: 0 id, 1 bus number, 2 origin, 3 destination, 4 stages, 5 service type.
		String CREATE_BUSDETAILS_TABLE = "CREATE TABLE " + TABLE_BUSDETAILS + "("
				+ ID + " INTEGER PRIMARY KEY," + BUS_NUMBER + " TEXT,"
				+ ORIGIN + " TEXT," + DESTINATION + " TEXT," + STAGES + " TEXT,"+  SERVICETYPE +" TEXT" + ")";
		db.execSQL(CREATE_BUSDETAILS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUSDETAILS);
		onCreate(db);
	}

	public void deleteAllRows(){
		SQLiteDatabase db = this.getWritableDatabase();
		String DELETE_BUSDETAILS_ROWS = "DELETE FROM " + TABLE_BUSDETAILS;
		db.execSQL(DELETE_BUSDETAILS_ROWS);

	}

	/**
	 * Same statement as onCreate, but without IF NOT EXISTS, so it throws if the table is already
	 * present; it fits after dropTable.
	 */
	public void createTable(){
		SQLiteDatabase db = this.getWritableDatabase();
		String CREATE_BUSDETAILS_TABLE = "CREATE TABLE " + TABLE_BUSDETAILS + "("
				+ ID + " INTEGER PRIMARY KEY," + BUS_NUMBER + " TEXT,"
				+ ORIGIN + " TEXT," + DESTINATION + " TEXT," + STAGES + " TEXT,"+SERVICETYPE+" TEXT"+ ")";
		db.execSQL(CREATE_BUSDETAILS_TABLE);
	}
	public void dropTable(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUSDETAILS);

	}

	public void addBusNum(BusNumDAO busNum) {
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			ContentValues values = new ContentValues();
			values.put(BUS_NUMBER, busNum.getBusnumber());
			values.put(ORIGIN, busNum.getOrigin()); 
			values.put(DESTINATION, busNum.getDestination()); 
			values.put(STAGES, busNum.getStages()); 
			values.put(SERVICETYPE, busNum.getServiceType()); 
			// No id is given, so SQLite assigns the INTEGER PRIMARY KEY itself; insert reports a
			// failure by returning -1 rather than throwing.
			db.insert(TABLE_BUSDETAILS, null, values);
			db.close();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}


	}

	/**
	 * Collects each distinct stage across all routes in order of first appearance, so rows "A,B"
	 * and "B,C" give [A, B, C]. Names are compared exactly, so "B" and " B" count as two stages.
	 */
	public void getStages(){
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> origin = new ArrayList<String>();
		String selectQuery = "SELECT stages FROM " + TABLE_BUSDETAILS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					String[] stages = cursor.getString(0).split(",");
					for (int i = 0; i < stages.length; i++)
					{
						if(!origin.contains(stages[i])){
							origin.add(stages[i]);
						}
					}
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			cursor.close(); 
			db.close();
		}


	}
	public BusNumDAO getBusNum(String busNum) {
		SQLiteDatabase db = this.getReadableDatabase();
		BusNumDAO busInformation = null;
		Cursor cursor = null;
		try {
			// The number is bound to the ? placeholder rather than pasted into the SQL; values
			// come back in projection order and are passed to the BusNumDAO constructor in that
			// order.
			cursor = db.query(TABLE_BUSDETAILS, new String[] { BUS_NUMBER,
					ORIGIN, DESTINATION, STAGES, SERVICETYPE }, BUS_NUMBER + "=?",new String[] { String.valueOf(busNum) }, 
					null, null, null, null);
			if (cursor != null){
				// Only the first matching row is read. With no match, moveToFirst fails and
				// reading a column throws; the catch logs this and the result stays null.
				cursor.moveToFirst();
				busInformation = new BusNumDAO(cursor.getString(0),
						cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return busInformation;
	}

	public int getCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT * FROM " + TABLE_BUSDETAILS;
		Cursor cursor = db.rawQuery(countQuery, null);
		int returnCount = 0;
		try {
			// Counts rows by running a full SELECT and asking the cursor for its size.
			returnCount= cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			cursor.close();
			db.close();
		}
		return returnCount;
	}
	public List<BusNumDAO> getListOfRoutesForOriginDestination(String Origin,String Destination) {
		List<BusNumDAO> routeList = new ArrayList<BusNumDAO>();
		// Each term becomes %term%, so a route matches when both texts appear anywhere in its
		// stages, in either order, including as parts of longer names. SQLite's LIKE ignores ASCII
		// case, and a % or _ inside a term acts as a wildcard.
		String selectQuery = "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE stages LIKE (?) AND stages LIKE (?)";
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + Origin + "%", "%" + Destination + "%" });
			if (cursor.moveToFirst()) {
				do {
					BusNumDAO busInfo = new BusNumDAO();
					// Service type (column 5) is not read, so these objects get no service type
					// from this query.
					busInfo.setBusnumber(cursor.getString(1));
					busInfo.setOrigin(cursor.getString(2));
					busInfo.setDestination(cursor.getString(3));
					busInfo.setStages(cursor.getString(4));
					routeList.add(busInfo);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return routeList;
	}
	
	
	public List<BusNumDAO> getListOfRoutesForOriginDestinationForNightService(String Origin,String Destination) {
		List<BusNumDAO> routeList = new ArrayList<BusNumDAO>();
		// Same match as above, limited to rows whose service type is exactly 'Night Service'.
		// Unlike the other searches it has no catch, so a query failure reaches the caller.
		String selectQuery = "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE stages LIKE (?) AND stages LIKE (?) AND servicetype = 'Night Service'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + Origin + "%", "%" + Destination + "%" });
		if (cursor.moveToFirst()) {
			do {
				BusNumDAO busInfo = new BusNumDAO();
				busInfo.setBusnumber(cursor.getString(1));
				busInfo.setOrigin(cursor.getString(2));
				busInfo.setDestination(cursor.getString(3));
				busInfo.setStages(cursor.getString(4));
				routeList.add(busInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return routeList;
	}
	
	
	public List<BusNumDAO> getBusNumbersForStage(String selectedStage) {
		List<BusNumDAO> routeList = new ArrayList<BusNumDAO>();
		// Single-term form of the same substring search: every route whose stage text contains the
		// given stage is returned.
		String selectQuery = "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE stages LIKE (?) ";
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + selectedStage + "%" });
			if (cursor.moveToFirst()) {
				do {
					BusNumDAO busInfo = new BusNumDAO();
					busInfo.setBusnumber(cursor.getString(1));
					busInfo.setOrigin(cursor.getString(2));
					busInfo.setDestination(cursor.getString(3));
					busInfo.setStages(cursor.getString(4));
					routeList.add(busInfo);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return routeList;
	}
}
