/*
 * Settings screen where the user picks the translation text size from six fixed values, with a
 * bottom banner ad. The size is kept as an int in private SharedPreferences; when none is stored,
 * the default comes from the first_language_textsize dimension converted to sp. Tapping the size
 * row opens a single-choice dialog, and picking a value saves it at once, updates the label and
 * closes the dialog.
 */
package com.tornetix.teluguhinditranslator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Arrays;
import java.util.Objects;

public class SettingActivity extends AppCompatActivity implements IUnityAdsInitializationListener {

    public SharedPreferences preferences;
    private int defaultTextSize;
    private TextView textSizeView;
    View.OnClickListener backClickListener = new SettingBackClickListener();
    /**
     * Values offered in the dialog; the dialog's which indexes this array, and each entry parses
     * as an int.
     */
    String[] textSizeOptions = {"12", "16", "20", "24", "28", "32"};

    @Override
    public void onBackPressed() {
        // finish() runs before super, whose default also finishes; back leaves this screen
        // directly, with no interstitial.
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Objects.requireNonNull(this.getSupportActionBar()).hide();
        LinearLayout adContainer = findViewById(R.id.banner_container);

        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.gameId),
                getResources().getBoolean(R.bool.testMode), this);

        BannerView bottomBanner = new BannerView(this, getResources().getString(R.string.adsMainBanner), new UnityBannerSize(320, 50));
        bottomBanner.load();
        adContainer.addView(bottomBanner);

        // getDimension returns pixels and dividing by scaledDensity gives sp: 48 px at
        // scaledDensity 3.0 gives 16, and the int cast truncates, so 50 px also gives 16.
        this.defaultTextSize = (int) (getResources().getDimension(R.dimen.first_language_textsize) / getResources().getDisplayMetrics().scaledDensity);
        this.preferences = getSharedPreferences(getString(R.string.preference_translator_key), Context.MODE_PRIVATE);
        // Falls back to defaultTextSize when nothing has been saved.
        int textSize = this.preferences.getInt(getString(R.string.preference_textsize_key), this.defaultTextSize);

        View backView = findViewById(R.id.img_back);
        textSizeView = findViewById(R.id.txt_textsize);
        LinearLayout textSizeLayout = findViewById(R.id.ll_textsize);

        // Appending "" passes a String; setText with a bare int would be read as a resource id.
        textSizeView.setText(textSize + "");
        backView.setOnClickListener(backClickListener);
        textSizeLayout.setOnClickListener(view -> showTextSizeDialog(view));
    }

    @Override
    public void onInitializationComplete() {}

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {}

    private static void cancelDialog(DialogInterface dialog, int which) { dialog.cancel(); }

    private void saveTextSize(DialogInterface dialog, int which) {
        SharedPreferences.Editor prefEditor = preferences.edit();
        // For example, which 3 stores 24; apply() writes the preference asynchronously.
        prefEditor.putInt(getString(R.string.preference_textsize_key), Integer.parseInt(textSizeOptions[which]));
        prefEditor.apply();

        textSizeView.setText(textSizeOptions[which]);
        dialog.dismiss();
    }

    private void showTextSizeDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(getString(R.string.text_size));
        // Compares the current size as text; a value not among the options, such as a default of
        // 18, gives -1 and leaves no item checked.
        int selection = Arrays.asList(textSizeOptions).indexOf(preferences.getInt(getString(R.string.preference_textsize_key), defaultTextSize) + "");
        builder.setSingleChoiceItems(textSizeOptions, selection, (dialog, which) -> saveTextSize(dialog, which));
        builder.setNegativeButton(getString(R.string.cancel_button), (dialog, which) -> cancelDialog(dialog, which));
        builder.show();
    }

    class SettingBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SettingActivity.this.onBackPressed();
        }
    }
}
