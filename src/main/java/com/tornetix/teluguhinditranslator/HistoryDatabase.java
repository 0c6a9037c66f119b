/*
 * Stores translations and bookmarks in one SQLite table, history, inside the database
 * "translator", told apart by history_type: 1 for history, 2 for bookmarks. insertHistory writes
 * either kind; searchHistory and searchBookmarks each read one kind, matched by LIKE on input text
 * and sorted by a column and direction from the caller; clearTranslations and clearBookmarks each
 * delete one kind. SQLiteOpenHelper opens the connection and creates the table on first use.
 */
package com.tornetix.teluguhinditranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {
    /**
     * Sorts by column in order (the direction). Both are concatenated into the SQL, so only fixed
     * column names and ASC/DESC may be passed. Only search is bound.
     */
    public ArrayList<HistoryEntry> searchBookmarks(String search, String column, String order) {
        SQLiteDatabase database = getReadableDatabase();
        String query;

        if (column.equals("created_date")) {
            // history_type = 2 keeps this to bookmarks; the bound argument becomes, for example,
            // "%tea%", matching input_text that contains tea anywhere, and an empty search matches
            // every row whose input_text is not null.
            query = "SELECT * FROM history WHERE input_text LIKE ? AND history_type = 2 ORDER BY created_date " + order;
        } else {
            query = "SELECT * FROM history WHERE input_text LIKE ? AND history_type = 2 ORDER BY " + column + " " + order;
        }

        // The search text is bound as an argument instead of being spliced into the SQL
        Cursor cursor = database.rawQuery(query, new String[]{"%" + search + "%"});
        ArrayList<HistoryEntry> entries = new ArrayList<>();

        if (cursor != null) {
            // moveToFirst on an empty cursor leaves it after the last row, so no entry is built
            // and an empty list is returned.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.setId(cursor.getInt(cursor.getColumnIndex("id")));
                historyEntry.setInputText(cursor.getString(cursor.getColumnIndex("input_text")));
                historyEntry.setTranslateText(cursor.getString(cursor.getColumnIndex("translate_text")));
                historyEntry.setFromLanguage(cursor.getString(cursor.getColumnIndex("from_language")));
                historyEntry.setToLanguage(cursor.getString(cursor.getColumnIndex("to_language")));
                // created_date holds the long given to insertHistory and is read back as a long.
                historyEntry.setCreatedDate(cursor.getLong(cursor.getColumnIndex("created_date")));
                historyEntry.setType(cursor.getInt(cursor.getColumnIndex("history_type")));
                entries.add(historyEntry);
            }
            // Releases the cursor; the database connection stays with the helper.
            cursor.close();
        }

        return entries;
    }

    public HistoryDatabase(Context context) {
        // Version 1; raising it makes the helper call onUpgrade on the next open.
        super(context, "translator", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // AUTOINCREMENT gives each inserted row a new, increasing id.
        database.execSQL(
                "CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT, input_text text, translate_text text, history_type integer, from_language text, to_language text, created_date text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every row of both kinds before recreating an empty table.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /**
     * historyType chooses the list: 1 appears in searchHistory, 2 in searchBookmarks. The row id
     * returned by insert is not checked, so the method returns true whatever insert reports.
     */
    public boolean insertHistory(String inputText, String translateText, String fromLanguage, String toLanguage, long date, int historyType) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("input_text", inputText);
        values.put("translate_text", translateText);
        values.put("from_language", fromLanguage);
        values.put("to_language", toLanguage);
        values.put("created_date", date);
        values.put("history_type", historyType);

        database.insert("history", null, values);

        return true;
    }

    public ArrayList<HistoryEntry> searchHistory(String search, String column, String order) {
        SQLiteDatabase database = getReadableDatabase();
        String query;

        if (column.equals("created_date")) {
            // Same as searchBookmarks but limited to history_type 1; the same rules for column and
            // order apply.
            query = "SELECT * FROM history WHERE input_text LIKE ? AND history_type = 1 ORDER BY created_date " + order;
        } else {
            query = "SELECT * FROM history WHERE input_text LIKE ? AND history_type = 1 ORDER BY " + column + " " + order;
        }

        // The search text is bound as an argument instead of being spliced into the SQL
        Cursor cursor = database.rawQuery(query, new String[]{"%" + search + "%"});
        ArrayList<HistoryEntry> entries = new ArrayList<>();

        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.setId(cursor.getInt(cursor.getColumnIndex("id")));
                historyEntry.setInputText(cursor.getString(cursor.getColumnIndex("input_text")));
                historyEntry.setTranslateText(cursor.getString(cursor.getColumnIndex("translate_text")));
                historyEntry.setFromLanguage(cursor.getString(cursor.getColumnIndex("from_language")));
                historyEntry.setToLanguage(cursor.getString(cursor.getColumnIndex("to_language")));
                historyEntry.setCreatedDate(cursor.getLong(cursor.getColumnIndex("created_date")));
                historyEntry.setType(cursor.getInt(cursor.getColumnIndex("history_type")));
                // Logs each matched input text under the tag QUERY.
                Log.d("QUERY", historyEntry.getInputText());
                entries.add(historyEntry);
            }
            cursor.close();
        }

        return entries;
    }

    public Integer clearTranslations() {
        SQLiteDatabase database = getWritableDatabase();
        // Returns how many rows were deleted; bookmarks are untouched.
        return database.delete("history", "history_type = ?", new String[]{"1"});
    }

    public Integer clearBookmarks() {
        SQLiteDatabase database = getWritableDatabase();
        // Removes only bookmarks and returns how many rows were deleted.
        return database.delete("history", "history_type = ?", new String[]{"2"});
    }
}
