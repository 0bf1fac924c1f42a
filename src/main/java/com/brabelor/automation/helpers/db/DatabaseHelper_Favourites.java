package com.brabelor.automation.helpers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.automation.entities.network.AudioCls;

import java.util.ArrayList;

/**
 * Holds methods for accessing the data from the Db
 */

public class DatabaseHelper_Favourites extends SQLiteOpenHelper {

	final String TAG = "DatabaseHelper_Favourites";

	// All Static variables

	static final int DATABASE_VERSION = 1;
	static final String DATABASE_NAME = "Favourites";

	// Table Name
	final String _TableName = "Favourites";

	// Favourites table Columns
	final String _RowID = "RowID";
	final String _SongID = "SongID";
	final String _SongTitle = "SongTitle";
	final String _SongAlbum = "SongAlbum";
	final String _SongArtist = "SongArtist";
	final String _SongComposer = "SongComposer";
	final String _SongLink = "SongLink";
	/**
	 * The misspelled column name is the name stored in the database, so fixing the spelling would
	 * require a schema change.
	 */
	final String _SongThumbLink = "SongThumbLnik";
	final String _SongDuration = "SongDuration";

	public DatabaseHelper_Favourites(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Rows are keyed only by RowID; SongLink has no unique constraint, so addSong is what
		// prevents duplicate links.
		String CREATE_Favourites_TABLE = "CREATE TABLE " + _TableName + "("
				+ _RowID + " INTEGER PRIMARY KEY," + _SongID + " INTEGER,"
				+ _SongTitle + " VARCHAR," + _SongAlbum + " VARCHAR,"
				+ _SongArtist + " VARCHAR," + _SongComposer + " VARCHAR,"
				+ _SongLink + " VARCHAR," + _SongThumbLink + " VARCHAR,"
				+ _SongDuration + " VARCHAR)";
		db.execSQL(CREATE_Favourites_TABLE);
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
	 * Adds a new song to this DB, or updates it if the link is already stored
	 *
	 * @param audioCls An AudioCls object representing a new song
	 * @return True if the song was added or updated else false
	 */
	public boolean addSong(AudioCls audioCls) {
		boolean bMusicAdded = false;
		// Songs with a null or empty link are never stored, and the method then returns false.
		if (audioCls.getStrSLink()!=null&&!audioCls.getStrSLink().isEmpty())
		{
			// Looks up by link first, so an existing song is updated in place and not inserted
			// twice.
			AudioCls storedAudioCls =getSong(audioCls.getStrSLink());
			if (storedAudioCls!=null) {
				bMusicAdded = updateSong(audioCls);
			} else {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(_SongID, audioCls.getiId());
				values.put(_SongTitle, audioCls.getStrTitle());
				values.put(_SongAlbum, audioCls.getStrAlbum());
				values.put(_SongArtist, audioCls.getStrArtist());
				values.put(_SongComposer, audioCls.getStrComposer());
				values.put(_SongLink, audioCls.getStrSLink());
				values.put(_SongThumbLink, audioCls.getStrTlink());
				values.put(_SongDuration, audioCls.getStrDura());
				// Inserting Row
				long iResult = db.insert(_TableName, null, values);
				db.close(); // Closing database connection
				if (iResult>0)
					bMusicAdded = true;

			}
		}
		return bMusicAdded; // Insertion return > 0 then successfully added;
	}

	/**
	 * Dose a search of the DB for a song with the passed link
	 *
	 * @param songLink Link to the song
	 * @return AudioCls object else null
	 */
	public AudioCls getSong(String songLink) {
		AudioCls audioCls = null;
		if (songLink!=null&&!songLink.isEmpty()) {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db
					.query(_TableName, new String[]{_SongID, _SongTitle, _SongAlbum, _SongArtist
							, _SongComposer, _SongLink, _SongThumbLink, _SongDuration}, _SongLink + "=?", new String[]{String
							.valueOf(songLink)}, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()&&(cursor.getCount()>0)) {

					audioCls = new AudioCls();
					// Column 0 is SongID in this projection; a null ID makes parseInt throw.
					audioCls.setiId(Integer.parseInt(cursor.getString(0)));
					audioCls.setStrTitle(cursor.getString(1));
					audioCls.setStrAlbum(cursor.getString(2));
					audioCls.setStrArtist(cursor.getString(3));
					audioCls.setStrComposer(cursor.getString(4));
					audioCls.setStrSLink(cursor.getString(5));
					audioCls.setStrTlink(cursor.getString(6));
					audioCls.setStrDura(cursor.getString(7));
					// The cursor is closed but the database stays open on this early return.
					cursor.close();

					return audioCls;
				}
				cursor.close();
			}
			db.close();
		}
		return audioCls;
	}

	/**
	 * Gets a list of all the songs in the DB
	 *
	 * @return A Collection of AudioCls objects
	 */
	public ArrayList<AudioCls> getAllSongs() {
		ArrayList<AudioCls> audioClsList = new ArrayList<>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + _TableName;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				AudioCls audioCls = new AudioCls();

				// SELECT * puts RowID at index 0, so every field here is shifted by one compared
				// with getSong.
				audioCls.setiId(Integer.parseInt(cursor.getString(1)));
				audioCls.setStrTitle(cursor.getString(2));
				audioCls.setStrAlbum(cursor.getString(3));
				audioCls.setStrArtist(cursor.getString(4));
				audioCls.setStrComposer(cursor.getString(5));
				audioCls.setStrSLink(cursor.getString(6));
				audioCls.setStrTlink(cursor.getString(7));
				audioCls.setStrDura(cursor.getString(8));
				audioClsList.add(audioCls);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return audioClsList;
	}

	/**
	 * Returns the total no of rows in the DB
	 *
	 * @return int no of rows currently in the DB
	 */
	public int getSongsCount() {
		String countQuery = "SELECT  * FROM " + _TableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// Counts by loading every row; the cursor is closed, but the database stays open.
		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}

	/**
	 * Updates the song's details in the DB
	 *
	 * @param audioCls Modified object with the same song link
	 * @return boolean True if the song was updated else false
	 */
	public boolean updateSong(AudioCls audioCls) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(_SongID, audioCls.getiId());
		values.put(_SongTitle, audioCls.getStrTitle());
		values.put(_SongAlbum, audioCls.getStrAlbum());
		values.put(_SongArtist, audioCls.getStrArtist());
		values.put(_SongComposer, audioCls.getStrComposer());
		values.put(_SongLink, audioCls.getStrSLink());
		values.put(_SongThumbLink, audioCls.getStrTlink());
		values.put(_SongDuration, audioCls.getStrDura());
		// updating row
		int iResult = db.update(_TableName, values, _SongLink + " = ?",
				new String[] { String.valueOf(audioCls.getStrSLink()) });
		db.close(); // Closing database connection
		if (iResult<=0)
			return false;
		else
			return true;
	}

	/**
	 * Delets the specified song from the DB
	 *
	 * @param audioCls An AudioCls object to be deleted
	 * @return boolean True if the song is deleted else false
	 */
	public boolean deleteSong(AudioCls audioCls) {
		SQLiteDatabase db = this.getWritableDatabase();
		int iResult = db.delete(_TableName, _SongLink + " = ?",
				new String[] { String.valueOf(audioCls.getStrSLink()) });
		db.close();
		if (iResult>0)
			return true;
		else
			return false;
	}

	/**
	 * Returns false when the table was already empty, even though nothing failed.
	 */
	public boolean deleteAllSongs() {
		SQLiteDatabase db = this.getWritableDatabase();
		int iResult = db.delete(_TableName, null, null);
		db.close();
		if (iResult>0)
			return true;
		else
			return false;
	}
}
