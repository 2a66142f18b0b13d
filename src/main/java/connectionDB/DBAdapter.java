/*
 * Keeps one shared adapter around a single SQLite file. createDataBase must run before
 * openDataBase, since it makes the file, both tables and the phrase rows from a tab-separated
 * asset. openDataBase then keeps one read-write handle that the query, insert and delete methods
 * use, so calling them before it fails on a null handle.
 */
package connectionDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's one database: table PlattQuiz with the phrases and table Nachrichten with the news.
 */
public class DBAdapter {

	private static final String DB_NAME = "platt.db";

	/** Tab-separated phrases in assets/, a first line naming the columns of PlattQuiz. */
	private static final String DB_DATA = "PlattQuiz.tsv";

	/**
	 * Set on the first call of getDBAdapterInstance and never replaced afterwards.
	 */
	private static DBAdapter mDBConnection;

	private Context myContext;

	private SQLiteDatabase myDataBase;

	private DBAdapter(Context context) {
		myContext = context;
	}

	/**
	 * @return the adapter that all screens share
	 */
	public static synchronized DBAdapter getDBAdapterInstance(Context context) {
		if (mDBConnection == null) {
			// The application context outlives any one screen, so the shared adapter holds no
			// activity; contexts passed on later calls are ignored.
			mDBConnection = new DBAdapter(context.getApplicationContext());
		}
		return mDBConnection;
	}

	/**
	 * Builds the database from the data file the first time; later calls keep what is stored.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is left as it is, whatever it contains, so the phrase data is read only
		// on the first run.
		if (dbFile.exists()) {
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				myContext.getAssets().open(DB_DATA), "UTF-8"));
		// The databases folder may not exist yet on a fresh install, and the file can't be created
		// without it.
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		try {
			db.execSQL("CREATE TABLE PlattQuiz (platt TEXT, deutsch TEXT, audio TEXT, itemplatt TEXT)");
			db.execSQL("CREATE TABLE Nachrichten (id INTEGER PRIMARY KEY, title TEXT, link TEXT,"
					+ " mainLink TEXT, description TEXT, pubDate TEXT, guid TEXT, duration TEXT)");
			// The header gives the ContentValues keys, so each header field must be a PlattQuiz
			// column; value i of every later line goes to column i.
			String[] columns = reader.readLine().split("\t");
			String line;
			while ((line = reader.readLine()) != null) {
				String[] values = line.split("\t");
				ContentValues row = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					row.put(columns[i], values[i]);
				}
				db.insert("PlattQuiz", null, row);
			}
		} finally {
			reader.close();
			// This handle is closed here; openDataBase opens the file anew.
			db.close();
		}
	}

	public void openDataBase() {
		// A handle closed through close is reopened rather than reused.
		if (myDataBase == null || !myDataBase.isOpen()) {
			myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
					null, SQLiteDatabase.OPEN_READWRITE);
		}
	}

	public void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
	}

	/**
	 * @return each row of the query as a list of its columns' text
	 */
	public ArrayList<ArrayList<String>> selectRecordsFromDBList(String sql, String[] args) {
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		Cursor cursor = myDataBase.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			ArrayList<String> row = new ArrayList<String>();
			// Every column is read as text, so numbers come back as strings; a query without rows
			// gives an empty list.
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				row.add(cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	public long insertRecordsInDB(String table, String nullColumnHack, ContentValues values) {
		// Returns the new row id, or -1 when the insert fails.
		return myDataBase.insert(table, nullColumnHack, values);
	}

	public int deleteRecordInDB(String table, String where, String[] args) {
		return myDataBase.delete(table, where, args);
	}
}
