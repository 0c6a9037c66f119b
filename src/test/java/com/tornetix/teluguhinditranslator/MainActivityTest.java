/*
 * Tests the app's navigation under Robolectric, which records started intents instead of launching
 * them; start() turns a recorded intent into the activity class it names and builds that activity.
 * One test follows the launcher intent to the main screen and then its two buttons. The other test
 * saves a translation and a text size, taps the history row, and checks that the main screen shows
 * the row's languages and texts at that size.
 */
package com.tornetix.teluguhinditranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Starts the activity that an intent names, as Android does, and returns it. */
    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; an intent with no component makes
        // getComponent() return null, and this line then throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Prints the text of every TextView in the tree, recursing into groups, so the test log shows
     * what the screen displays; it asserts nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void launcherStartsMainScreenWhichOpensHistoryAndSettings() throws Exception {
        // getLaunchIntentForPackage names the activity declared as the launcher, so the assertion
        // below checks that declaration.
        Activity main = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        assertEquals(MainActivity.class, main.getClass());
        System.out.println(main.getClass().getSimpleName() + " shows:");
        printTexts(main.findViewById(android.R.id.content));

        main.findViewById(R.id.btn_history).performClick();
        // The click only records an intent; start() then builds the activity that the intent
        // names.
        assertEquals(HistoryActivity.class, start(shadowOf(application).getNextStartedActivity()).getClass());
        main.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class, start(shadowOf(application).getNextStartedActivity()).getClass());
    }

    @Test
    public void tappedHistoryRowOpensMainScreenWithItsTranslationAtTheSavedSize() throws Exception {
        new HistoryDatabase(application).insertHistory("apple", "seb", "English", "Hindi", 1000, 1);
        // These names must equal the values of preference_translator_key and
        // preference_textsize_key, or MainActivity will not find the size.
        application.getSharedPreferences("translator_preferences", Context.MODE_PRIVATE).edit().putInt("text_size", 28).apply();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.findViewById(R.id.list_history);
        // Clicking the rendered row must record an intent for the main screen that carries the
        // row's languages and texts.
        list.getAdapter().getView(0, null, list).performClick();

        Activity main = start(shadowOf(application).getNextStartedActivity());
        String[] shown = {"English", "Hindi", "apple", "seb"};
        int[] ids = {R.id.txt_from_language, R.id.txt_to_language, R.id.txt_input_text, R.id.txt_translate_text};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], ((TextView) main.findViewById(ids[i])).getText().toString());
        }
        // setTextSize takes sp and getTextSize returns px, so 28 equals 28 only at a scaled
        // density of 1, which the test's default display has.
        assertEquals(28f, ((TextView) main.findViewById(R.id.txt_input_text)).getTextSize(), 0.01);
        assertEquals(28f, ((TextView) main.findViewById(R.id.txt_translate_text)).getTextSize(), 0.01);
    }
}
