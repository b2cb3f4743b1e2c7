/*
 * Ships a prebuilt SQLite database inside the app assets under "database/" and copies it into the
 * app's databases directory on first use. It then opens that file read-write and keeps the handle
 * in myDataBase. The static AppConstants.DB_PATH is set by the constructor and read by every
 * method that builds the file path, so the constructor must run first. The expected order is
 * createDataBase(), then openDataBase(). onCreate and onUpgrade are empty, so the tables come only
 * from the copied file.
 */
package com.teldelio.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	/**
	 * Opened directly by openDataBase() rather than through the helper, and read by
	 * DatabaseManager for every query.
	 */
	public SQLiteDatabase myDataBase;
	
	public DatabaseHelper(Context context) {
		super(context, AppConstants.DB_NAME, null, 1);
		this.context = context;
		// The file goes where getReadableDatabase() creates it, whatever the working directory.
		AppConstants.DB_PATH = context.getDatabasePath(AppConstants.DB_NAME).getParent();
	}
	
	private boolean databaseExists() {
		boolean checkDB = false;
		
		try {
			String myPath = AppConstants.DB_PATH + "/" + AppConstants.DB_NAME;
			File dbFile = new File(myPath);
			checkDB = dbFile.exists();
		} catch (SQLiteException e) {
		}
		
		return checkDB;
	}
	
	private void copyDatabaseFromAssets() throws IOException {
		String outFileName = AppConstants.DB_PATH + "/" + AppConstants.DB_NAME;
		try (InputStream myInput = context.getAssets().open("database/" +AppConstants.DB_NAME);
				OutputStream myOutput = new FileOutputStream(outFileName)) {
			
			byte[] buffer = new byte[1024];
			int length;
			// read() returns -1 at end of stream, which ends the loop.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Removes the partial file so databaseExists() reports false and the next
			// createDataBase() copies again.
			new File(outFileName).delete();
			throw new IOException(e);
		}
	}
	
	@Override
	public synchronized void close() {
		// This handle was not opened through the helper, so super.close() alone would leave it
		// open; nulling it lets openDataBase() reopen later.
		if(myDataBase != null ) {
			myDataBase.close();
			myDataBase = null;
		}
		super.close();
	}

	// Copies the bundled database from the assets when it is not on disk yet.
	public void createDataBase() {
		boolean dbExists = databaseExists();
		if (!dbExists) {

			// Creates an empty database file and its databases directory, so the FileOutputStream
			// in the copy has a directory to write into; the copy then overwrites that file.
			this.getReadableDatabase();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				e.printStackTrace();
				// Turns the copy failure into an unchecked Error, which propagates out of
				// DatabaseManager.open().
				throw new Error("Error copying database");
			} finally {
				// Releases the connection getReadableDatabase() opened, so the overwritten file is
				// not held by a stale handle.
				this.close();
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}	
	
	public boolean openDataBase() {
		String myPath = AppConstants.DB_PATH + "/" + AppConstants.DB_NAME;
		
		// An existing handle is reused; after close() it is null and a fresh one is opened.
		if (myDataBase == null) {
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		return myDataBase.isOpen();
	}
}
