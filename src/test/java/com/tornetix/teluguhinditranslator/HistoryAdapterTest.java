/*
 * Tests HistoryAdapter's filter without a screen. A row is kept when its input text contains the
 * query in any letter case, and an empty query restores the full list in its original order.
 */
package com.tornetix.teluguhinditranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {

    /** Filters on the filter's own thread, then lets the main looper publish the result. */
    private static void filter(HistoryAdapter adapter, String text, int expectedCount) throws InterruptedException {
        adapter.getFilter().filter(text);
        // Polls at most 200 times, 10 ms apart, about 2 s in all, and idles the main looper each
        // time so that the published result lands. It stops early once the count matches; on a
        // timeout, the assertions that follow report the failure.
        for (int i = 0; i < 200 && adapter.getCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void filterKeepsRowsContainingTheTextIgnoringCaseAndEmptyTextShowsAll() throws InterruptedException {
        ArrayList<HistoryEntry> entries = new ArrayList<>();
        for (String text : new String[]{"Apple", "banana", "pineapple"}) {
            HistoryEntry entry = new HistoryEntry();
            entry.setInputText(text);
            entries.add(entry);
        }
        HistoryAdapter adapter = new HistoryAdapter(entries, RuntimeEnvironment.getApplication());

        filter(adapter, "APP", 2);
        assertEquals(2, adapter.getCount());
        assertEquals("Apple", adapter.getItem(0).getInputText());
        assertEquals("pineapple", adapter.getItem(1).getInputText());

        filter(adapter, "", 3);
        assertEquals(3, adapter.getCount());
        // Banana back at index 1 shows that the unfiltered list keeps its original order.
        assertEquals("banana", adapter.getItem(1).getInputText());
    }
}
