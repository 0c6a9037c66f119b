/*
 * Tests HistoryDatabase on a fresh seed in which each row has a distinct date. Rows inserted with
 * a last argument of 1 come back from searchHistory, and the row inserted with 2 comes back from
 * searchBookmarks. Each search takes a substring, a column name and a direction, and each clear
 * returns how many rows it deleted. HistoryActivityTest reuses seededDatabase.
 */
package com.tornetix.teluguhinditranslator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
    private HistoryDatabase database;

    /** Three translations, dated in the order banana, apple, grape, and one bookmark, pineapple. */
    static HistoryDatabase seededDatabase() {
        HistoryDatabase database = new HistoryDatabase(RuntimeEnvironment.getApplication());
        // The fifth argument is the date; the values 1000 to 4000 fix the date order that the
        // tests check.
        database.insertHistory("banana", "kela", "English", "Hindi", 1000, 1);
        database.insertHistory("apple", "seb", "English", "Hindi", 2000, 1);
        database.insertHistory("grape", "angoor", "English", "Hindi", 3000, 1);
        database.insertHistory("pineapple", "ananas", "English", "Telugu", 4000, 2);
        return database;
    }

    @Before
    public void setUp() {
        database = seededDatabase();
    }

    /**
     * Joins input texts with spaces; an empty result list gives an empty string, which the search
     * for "grape" among bookmarks expects.
     */
    private static String inputs(ArrayList<HistoryEntry> entries) {
        StringBuilder text = new StringBuilder();
        for (HistoryEntry entry : entries) text.append(entry.getInputText()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void searchesFindEachTypeAloneBySubstringInTheGivenOrder() {
        assertEquals("grape apple banana", inputs(database.searchHistory("", "created_date", "DESC")));
        assertEquals("banana apple grape", inputs(database.searchHistory("", "created_date", "ASC")));
        assertEquals("apple banana grape", inputs(database.searchHistory("", "input_text", "ASC")));
        // "ppl" matches both apple and pineapple, but only apple is a translation.
        assertEquals("apple", inputs(database.searchHistory("ppl", "input_text", "DESC")));
        assertEquals("pineapple", inputs(database.searchBookmarks("ppl", "created_date", "DESC")));
        // A search that matches only rows of the other type gives an empty list.
        assertEquals("", inputs(database.searchBookmarks("grape", "input_text", "ASC")));
        HistoryEntry entry = database.searchHistory("banana", "created_date", "DESC").get(0);
        assertEquals("kela English Hindi", entry.getTranslateText() + " " + entry.getFromLanguage() + " " + entry.getToLanguage());
    }

    @Test
    public void eachClearRemovesOnlyItsOwnTypeAndCountsIt() {
        // The first clear reports 3 deleted; a second finds nothing left and reports 0.
        assertEquals(Integer.valueOf(3), database.clearTranslations());
        assertEquals(Integer.valueOf(0), database.clearTranslations());
        assertEquals("pineapple", inputs(database.searchBookmarks("", "created_date", "DESC")));

        // A new translation added after clearing shows that clearBookmarks leaves translations
        // alone and counts only the one bookmark.
        database.insertHistory("apple", "seb", "English", "Hindi", 5000, 1);
        assertEquals(Integer.valueOf(1), database.clearBookmarks());
        assertEquals("apple", inputs(database.searchHistory("", "created_date", "DESC")));
    }

    @Test
    public void upgradeLeavesATableToSaveInto() {
        // Calls onUpgrade from version 1 to 2 directly on the open database; the insert and search
        // that follow must still work, so the upgrade has to leave a usable table.
        database.onUpgrade(database.getWritableDatabase(), 1, 2);
        database.insertHistory("apple", "seb", "English", "Hindi", 5000, 1);
        assertEquals("apple", inputs(database.searchHistory("", "created_date", "DESC")));
    }
}
