// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves: a plain
// Activity with the one member this app calls.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * The platform action bar that the theme gives, wrapped; null where the theme gives none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
