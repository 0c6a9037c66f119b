/*
 * Robolectric tests of the History screen against a database that setUp seeds with three
 * translations and one bookmark. setUp builds the activity through its full lifecycle and idles
 * the main looper so that posted work has run before any assertion. shown() renders the list's
 * input texts and the counter as one string, and most tests compare against that string. The tests
 * cover list order and row rendering, search narrowing and restoring, the sort spinner, the
 * clear-all dialog, and the back button's deferred finish.
 */
package com.tornetix.teluguhinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.unity3d.services.banners.BannerView;

import customclass.CustomSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryDatabase database;
    private HistoryActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // The database is seeded before the activity is built, so the rows exist when the screen
        // loads; the reference is kept to check what clearing leaves.
        database = HistoryDatabaseTest.seededDatabase();
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Runs work the activity posted to the main looper during setup, so the tests see its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.list_history);
    }

    /**
     * Joins the input text of every adapter row in adapter order, then adds " / " and the counter
     * text; the seed gives "grape apple banana / 3 translations", and an empty list gives " / 0
     * translations".
     */
    private String shown() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(((HistoryEntry) list.getAdapter().getItem(i)).getInputText()).append(' ');
        }
        return text.toString().trim() + " / " + ((TextView) activity.findViewById(R.id.txt_history_counter)).getText();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void listsTranslationsNewestFirstWithCounterFontAndBanner() {
        // Newest first by the seed dates (grape 3000, apple 2000, banana 1000), and the pineapple
        // bookmark is left out.
        assertEquals("grape apple banana / 3 translations", shown());
        // Builds row 0 through the adapter with no recycled view, as the list itself would.
        View row = list.getAdapter().getView(0, null, list);
        TextView input = row.findViewById(R.id.list_item_input_text);
        TextView translation = row.findViewById(R.id.list_item_translate_text);
        assertEquals("grape angoor", input.getText() + " " + translation.getText());
        // The translation view's typeface must come from the DejaVuSans asset font.
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(translation.getTypeface()).getFontDescription().getFamilyName());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child must be the ad banner view.
        assertTrue(banner.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void searchNarrowsOnEachKeyAndSubmitAndClosingRestoresAll() {
        CustomSearchView search = activity.findViewById(R.id.sv_search);
        // Expanding the search field hides the history icon and title.
        search.setIconified(false);
        assertEquals(View.GONE, visibility(R.id.img_history));
        assertEquals(View.GONE, visibility(R.id.txt_history));

        // A query filters without being submitted: "ap" is found anywhere in the text, so grape
        // and apple both match.
        search.setQuery("ap", false);
        assertEquals("grape apple / 2 translations", shown());
        // Submitting "ban" narrows the list to banana; the counter has no singular form and reads
        // "1 translations".
        search.setQuery("ban", true);
        assertEquals("banana / 1 translations", shown());

        // Clearing the query and collapsing the view must bring back all three rows and the hidden
        // header.
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals("grape apple banana / 3 translations", shown());
        assertEquals(View.VISIBLE, visibility(R.id.img_history));
        assertEquals(View.VISIBLE, visibility(R.id.txt_history));
    }

    @Test
    public void sortOffersFourOrdersWithIconsAndKeepsTheSearchText() {
        Spinner spinner = activity.findViewById(R.id.spinner_sort_by);
        // The default order and the selections below show what the first three positions do:
        // position 0 is date newest first, position 1 is date oldest first, and position 2 is name
        // A to Z.
        String[] expected = {"Date", "Date", "Name", "Name"};
        int[] icons = {R.drawable.down, R.drawable.up, R.drawable.up, R.drawable.down};
        assertEquals(4, spinner.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.sort_by)).getText());
            ImageView icon = row.findViewById(R.id.sort_image);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        spinner.setSelection(2);
        // Idling lets the selection listener run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("apple banana grape / 3 translations", shown());
        ((CustomSearchView) activity.findViewById(R.id.sv_search)).setQuery("ap", false);
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("apple grape / 2 translations", shown());
    }

    @Test
    public void clearAsksThenDeletesTranslationsOnlyAndCancelKeepsAll() {
        // First round: cancelling the confirm dialog must leave all three rows.
        activity.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("grape apple banana / 3 translations", shown());

        activity.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete all saved translations?", shadowOf(dialog).getMessage());
        // Confirming empties the list and the counter, while the bookmark remains in the database,
        // so clearing removes translations only.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" / 0 translations", shown());
        assertEquals(1, database.searchBookmarks("", "created_date", "DESC").size());
    }

    @Test
    public void backRequestsAnInterstitialAndFinishesOnceItIsShown() {
        // The click alone does not finish the activity; finishing waits for work on the main
        // looper, which idle() runs.
        activity.findViewById(R.id.img_back).performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
