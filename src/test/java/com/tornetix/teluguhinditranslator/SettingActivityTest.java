/*
 * Tests the Settings text-size row end to end. The row shows the default and opens a single-choice
 * dialog; a tapped size is shown and saved to the shared preferences file that MainActivity reads.
 * Cancelling the dialog keeps the saved size, and the back arrow finishes the screen.
 */
package com.tornetix.teluguhinditranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static AlertDialog openDialog(SettingActivity activity) {
        activity.findViewById(R.id.ll_textsize).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void textSizeShowsDefaultThenSavesTappedSizeAndCancelKeepsIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.txt_textsize);
        // 18 is the default, which comes from the first_language_textsize dimension in sp.
        assertEquals("18", size.getText().toString());
        // The default 18 is not one of the listed sizes, so none is checked.
        assertEquals(-1, openDialog(activity).getListView().getCheckedItemPosition());

        // Item 3 is the 24 size; the tap alone saves the size and updates the label, with no
        // confirm press.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("24", size.getText().toString());
        assertEquals(24, activity.getSharedPreferences("translator_preferences", Context.MODE_PRIVATE).getInt("text_size", 0));

        AlertDialog dialog = openDialog(activity);
        // Reopening the dialog checks the position of the saved size.
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal before the showing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("24", size.getText().toString());
        // Cancel must leave the stored value unchanged.
        assertEquals(24, activity.preferences.getInt("text_size", 0));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
