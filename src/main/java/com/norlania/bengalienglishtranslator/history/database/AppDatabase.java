/*
 * Reads and writes translation-history rows in a "History" table of the database file opened
 * through SQLiteAssetHelper. Each method gets the helper's database, runs one statement, and, for
 * reads, copies the row columns into History objects through their setters. Rows are deleted by
 * their time value and looked up by source text plus source language code. saveToHistory
 * lowercases the source text before inserting it, so lookups compare against that lowercased form.
 */
package com.norlania.bengalienglishtranslator.history.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.norlania.bengalienglishtranslator.Activities.history.model.History;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class AppDatabase extends SQLiteAssetHelper {

    /**
     * Database file name handed to SQLiteAssetHelper, which opens the app's "apptack.db".
     */
    private static final String DB_NAME = "apptack.db";
    /**
     * Schema version passed to the helper; it stays at 1 unless the table layout changes.
     */
    private static final int DB_VER = 1;

    public AppDatabase(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    /**
     * @return all history entries from the database
     */
    public ArrayList<History> getHistories() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String time = "time", fromText = "fromText", toText = "toText", fromLangCode = "fromLangCode", toLangCode = "toLangCode";

        qb.setTables("History");

        // Every selection, grouping and ordering argument is null, so all rows come back in
        // whatever order SQLite returns them.
        Cursor c = qb.query(db, new String[]{time, fromText, toText, fromLangCode, toLangCode}, null, null, null, null, null);
        ArrayList<History> result = new ArrayList<>();

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                History history = new History();
                history.setTime(c.getLong(c.getColumnIndexOrThrow(time)));
                history.setFromText(c.getString(c.getColumnIndexOrThrow(fromText)));
                history.setToText(c.getString(c.getColumnIndexOrThrow(toText)));
                history.setFromLangCode(c.getString(c.getColumnIndexOrThrow(fromLangCode)));
                history.setToLangCode(c.getString(c.getColumnIndexOrThrow(toLangCode)));
                result.add(history);

            } while (c.moveToNext());
        }
        c.close();
        return result;
    }

    public void saveToHistory(History history) {
        // Only the source text is lowercased; the translated text is stored exactly as given.
        String _from = history.getFromText().toLowerCase();

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "INSERT INTO History(time, fromText, toText, fromLangCode, toLangCode) VALUES(?,?,?,?,?)";
        // Values are bound positionally in the same order as the column list in the statement
        // above, with time passed as its decimal string.
        sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(history.getTime()), _from, history.getToText(), history.getFromLangCode(), history.getToLangCode()});
    }

    public void removeFromHistory(Long time) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Every row whose time equals the given value is removed, so entries saved with the same
        // time are deleted together.
        String query = "DELETE FROM History WHERE time=?";
        sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(time)});
    }

    public void cleanHistory() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "DELETE FROM History";
        sqLiteDatabase.execSQL(query);
    }


    public Boolean isAlreadyInHistory(String from, String fromLangCode) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "SELECT * FROM History WHERE fromText=? AND fromLangCode=? ";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(from), String.valueOf(fromLangCode)});
        // Any count of matching rows above zero counts as present, so duplicates still give true.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public History getHistory(String from, String fromLangCode) {

        History history = new History();

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "SELECT * FROM History WHERE fromText=? AND fromLangCode=? ";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(from), String.valueOf(fromLangCode)});

        // Callers check isAlreadyInHistory first; with no matching row the cursor has no current
        // row and the column reads below fail, and with several matches only the first is
        // returned.
        cursor.moveToFirst();


        history.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        history.setFromText(cursor.getString(cursor.getColumnIndexOrThrow("fromText")));
        history.setToText(cursor.getString(cursor.getColumnIndexOrThrow("toText")));
        history.setFromLangCode(cursor.getString(cursor.getColumnIndexOrThrow("fromLangCode")));
        history.setToLangCode(cursor.getString(cursor.getColumnIndexOrThrow("toLangCode")));

        cursor.close();

        // Logs the loaded entry at error level under the "history" tag.
        Log.e("history", history.toString());

        return history;
    }

}
