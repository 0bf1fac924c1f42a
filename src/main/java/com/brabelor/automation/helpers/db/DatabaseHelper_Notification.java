package com.brabelor.automation.helpers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.automation.entities.network.NotificationCls;

import java.util.ArrayList;

/**
 * Holds methods for accessing data from the Db
 */
public class DatabaseHelper_Notification extends SQLiteOpenHelper {

	public final String TAG = "DatabaseHelper_Notification";
	// All Static variables

	static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Notifications";

	// Table Name
	final String _TableName = "Notifications";

	// Notifications table Columns
	final String _RowID = "RowID";
	final String _NotificationID = "NotificationID";
	final String _NotificationText = "NotificationText";

	public DatabaseHelper_Notification(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_Notifications_TABLE = "CREATE TABLE " + _TableName + "("
				+ _RowID + " INTEGER PRIMARY KEY," + _NotificationID
				+ " INTEGER NOT NULL  DEFAULT (0)," + _NotificationText
				+ " TEXT)";
		db.execSQL(CREATE_Notifications_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + _TableName);
		// Create tables again
		onCreate(db);
	}

	/**
	 * Returns a list of all Notifications from the DB
	 *
	 * @return All Notifications
	 */
	public ArrayList<NotificationCls> getAllNotifications() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<NotificationCls> arrayList = new ArrayList<NotificationCls>();
		try {
			db = this.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + _TableName, null);
			// Visits rows only when at least one exists, so an empty table returns an empty list.
			if (cursor.getCount() > 0) {
				// looping through all rows and adding to list
				cursor.moveToFirst();
				do {
					NotificationCls notificationCls = new NotificationCls();
					notificationCls.setStrNotificationText(cursor
							.getString(cursor
									.getColumnIndex(_NotificationText)));
					notificationCls.setiNotificationID(cursor.getInt(cursor
							.getColumnIndex(_NotificationID)));
					arrayList.add(notificationCls);
				} while (cursor.moveToNext());
			}
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}

		return arrayList;
	}

	/**
	 * Adds a new notification to the DB
	 *
	 * @param strNotification New Message
	 * @param iNotificationId The ID of the new message
	 * @return True if the notification was inserted into the DB else false
	 */
	public boolean insertNotification(String strNotification, int iNotificationId) {
		long id = -1;
		SQLiteDatabase database = null;
		try {
			// Open the database in write mode
			database = this.getWritableDatabase();
			// Setup the values to add to the DB
			ContentValues contentValues = new ContentValues();
			// Add the value of the new notification
			contentValues.put(_NotificationID, iNotificationId);
			contentValues.put(_NotificationText, strNotification);
			// Add the data to the DB
			id = database.insert(_TableName, null, contentValues);
			// The database is closed here and closed again in finally; the second close does no
			// harm.
			database.close();
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// Close the Database
			if (database != null)
				database.close();
		}
		// Confirm if the data was added
		if (id == -1)
			return false;
		else
			return true;
	}

	/**
	 * Returns the total no of rows in the DB
	 *
	 * @return int no of rows currently in the DB
	 */
	public int getNotificationsCount() {
		String countQuery = "SELECT  * FROM " + _TableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count is taken by loading every row; the database is not closed afterwards.
		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}
}
