package com.welnovel.measure.distance.fieldsareameasure.AdsProvider.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the notes database. Table Notes holds, in this column order (DataBaseAdapter reads them by
 * position): ID, title, content, TimeStamp (milliseconds since the epoch).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String CREATE_NOTES = "CREATE TABLE IF NOT EXISTS Notes ("
            + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT, "
            + "content TEXT, "
            + "TimeStamp INTEGER)";

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTES);
    }

    /** The table has kept its form across versions, so an upgrade keeps the notes. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_NOTES);
    }
}
