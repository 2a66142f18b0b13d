package connection;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import connectionDB.DBAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class UpdateDB {
	
	/** Database Object **/
	private DBAdapter dataBase;
	
	/**
	 * Constructor
	 * create Database if it doesn't exist
	 */
	public UpdateDB(Context context) {
		
		super();
		
		dataBase=DBAdapter.getDBAdapterInstance(context);
		
		// An IOException is only printed, so the object is still built.
		try {
			dataBase.createDataBase();
			dataBase.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * updates table Nachrichten
	 * clears database table and updates table with given values
	 * 
	 * @param itemList: Contains values to update
	 * @return boolean
	 */
	public boolean updateNachrichten(ArrayList<Item> itemList) {
		
		// All rows are deleted first, so an empty list leaves the table empty.
		dataBase.openDataBase();
		
		//delete table content
		dataBase.deleteRecordInDB("Nachrichten", null, null);
		
		for(Item item : itemList)
		{
			dataBase.openDataBase();

			ContentValues initialValues=new ContentValues();
			
			initialValues.put("title", item.getTitle());
			initialValues.put("link", item.getLink());
			initialValues.put("mainLink", item.getMainLink());
			initialValues.put("description", item.getDescription());
			initialValues.put("pubDate", item.getPubDate());
			initialValues.put("guid", item.getGuid());
			initialValues.put("duration", item.getDuration());
			
			//write values to database
			dataBase.insertRecordsInDB("Nachrichten", null, initialValues);
			
			Log.i("Database", "Update Item name: "+item.getTitle());			
		}
		
		// Returns true whatever the inserts did.
		return true;
	}

}
