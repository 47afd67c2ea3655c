/*
 * Keeps favourite pairs in one SQLite table of auto-numbered rows, each holding an input text and
 * its result. createFav refuses a pair whose two texts both match a stored row, getAllFavs reads
 * the pairs back in insertion order, and deleteFav removes rows by that same text pair rather than
 * by id.
 */
package com.norlania.bengalienglishtranslator.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlania.bengalienglishtranslator.Model.ModelSearches;

import java.util.ArrayList;

/**
 * Holds the favourite pairs saved from the main screen.
 */
public class HelperCountryTable extends SQLiteOpenHelper {

    private static final String DB_NAME = "favourites.db";
    private static final int DB_VER = 1;
    private static final String TABLE = "Favourites";

    public HelperCountryTable(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT, keyWord TEXT, result TEXT)");
    }

    /**
     * With DB_VER at 1 this is not reached; a higher version would call it and leave the table as
     * it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return 0 when the same pair is stored already, else the id of the new row
     */
    public long createFav(ModelSearches fav) {
        SQLiteDatabase db = getWritableDatabase();
        String[] pair = {fav.getKeyWord(), fav.getResult()};
        // Both columns must match, so the same input with a different result is stored as a new
        // row. Returning 0 cannot be mistaken for a row id, because AUTOINCREMENT ids start at 1.
        if (DatabaseUtils.queryNumEntries(db, TABLE, "keyWord=? AND result=?", pair) > 0) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("keyWord", fav.getKeyWord());
        values.put("result", fav.getResult());
        // SQLiteDatabase.insert returns -1 when the write fails.
        return db.insert(TABLE, null, values);
    }

    public ArrayList<ModelSearches> getAllFavs() {
        ArrayList<ModelSearches> favs = new ArrayList<>();
        // Ordering by id returns the oldest favourite first, and FragmentFav uses each position in
        // this list to find the pair again.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"keyWord", "result"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            ModelSearches fav = new ModelSearches();
            fav.setKeyWord(c.getString(0));
            fav.setResult(c.getString(1));
            favs.add(fav);
        }
        c.close();
        return favs;
    }

    public void deleteFav(ModelSearches fav) {
        // Removes every row whose two texts are both equal to the pair; createFav keeps that at
        // one row.
        getWritableDatabase().delete(TABLE, "keyWord=? AND result=?", new String[]{fav.getKeyWord(), fav.getResult()});
    }
}
