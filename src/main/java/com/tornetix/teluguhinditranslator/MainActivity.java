package com.tornetix.teluguhinditranslator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Main screen. It shows the translation it was opened with (a history row passes FROM_LANGUAGE,
 * TO_LANGUAGE, INPUT_TEXT and TRANSLATE_TEXT) at the text size saved by SettingActivity, and
 * opens the History and Settings screens.
 */
public class MainActivity extends AppCompatActivity {

    private TextView inputTextView;
    private TextView translateTextView;
    View.OnClickListener historyClickListener = new OpenClickListener(HistoryActivity.class);
    View.OnClickListener settingClickListener = new OpenClickListener(SettingActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Objects.requireNonNull(getSupportActionBar()).hide();

        inputTextView = findViewById(R.id.txt_input_text);
        translateTextView = findViewById(R.id.txt_translate_text);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_from_language)).setText(intent.getStringExtra("FROM_LANGUAGE"));
        ((TextView) findViewById(R.id.txt_to_language)).setText(intent.getStringExtra("TO_LANGUAGE"));
        inputTextView.setText(intent.getStringExtra("INPUT_TEXT"));
        translateTextView.setText(intent.getStringExtra("TRANSLATE_TEXT"));

        findViewById(R.id.btn_history).setOnClickListener(historyClickListener);
        findViewById(R.id.btn_setting).setOnClickListener(settingClickListener);
    }

    /**
     * Reads the text size again each time the screen shows, so a size saved in Settings applies on
     * return. The default is SettingActivity's: the dimension in sp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int defaultTextSize = (int) (getResources().getDimension(R.dimen.first_language_textsize) / getResources().getDisplayMetrics().scaledDensity);
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_translator_key), Context.MODE_PRIVATE);
        int textSize = preferences.getInt(getString(R.string.preference_textsize_key), defaultTextSize);
        inputTextView.setTextSize(textSize);
        translateTextView.setTextSize(textSize);
    }

    class OpenClickListener implements View.OnClickListener {
        private final Class<?> screen;

        OpenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, screen));
        }
    }
}
