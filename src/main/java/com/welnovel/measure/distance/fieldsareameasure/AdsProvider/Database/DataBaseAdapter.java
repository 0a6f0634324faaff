/*
 * Stores and reads notes in an SQLite file named "data.db", opened through DataBaseHelper at
 * schema version 9. open() must run before any other call, because it is the only place the shared
 * db handle is set. addNote inserts a row, getNotes reads every row back into Notes objects,
 * deleteNotes removes one by ID, and close releases the connection.
 */
package com.welnovel.measure.distance.fieldsareameasure.AdsProvider.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welnovel.measure.distance.fieldsareameasure.models.Notes;

import java.util.ArrayList;

public class DataBaseAdapter {

    private final Context context;
    private  DataBaseHelper dbHelper;
    /**
     * Null until open() runs, and every query method uses it directly.
     */
    public SQLiteDatabase db;


    public DataBaseAdapter(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context, "data.db", null, 9);
    }



    public boolean addNote(Notes notes) {
        ContentValues initialValues = new ContentValues();
        // An empty title is stored as "No title".
        initialValues.put("title", !notes.getTitle().isEmpty() ? notes.getTitle() : "No title");
        initialValues.put("content", notes.getText());
        initialValues.put("TimeStamp", notes.getTimeStamp());
        // SQLiteDatabase.insert returns -1 on error, and that becomes false here.
        return db.insert("Notes", null, initialValues) != -1;
    }

        public void close(){
            db.close();
        }

    public int deleteNotes(int id) {
        // Returns how many rows were deleted, so 0 means no note had that ID.
        return db.delete("Notes", "ID=?", new String[]{"" + id});
    }



    public SQLiteDatabase getDatabaseInstance()
        {return db;}


    public ArrayList<Notes> getNotes(){

        Cursor cursor = db.rawQuery("select * from Notes ", null);
        ArrayList<Notes> notesList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Columns are read by position from select *, so this depends on the table's
                // column order being ID, title, content, TimeStamp.
                Notes notes=new Notes(cursor.getString(1), cursor.getString(2),cursor.getLong(3));
                notes.setId(cursor.getInt(0));
                notesList.add(notes);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return notesList;
    }

        public DataBaseAdapter open() throws SQLException {
            db = dbHelper.getWritableDatabase();

            return this;
        }


}
