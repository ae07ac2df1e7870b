package com.fenrolia.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of saved problems. Each row of the saved table is a problem as entered: its name,
 * the sizes n and m, maxmin, the date of saving, and num, the JSON made by Result.parseMatrices.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "savedDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table saved (_id integer primary key autoincrement, name text, n integer, maxmin integer, m integer, date text, num text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists saved");
        onCreate(db);
    }
}
