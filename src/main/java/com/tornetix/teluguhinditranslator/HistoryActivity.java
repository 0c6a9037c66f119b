/*
 * Shows the saved translation history as a searchable, sortable list, with a delete-all action, a
 * bottom banner ad and an interstitial ad on leaving. onCreate wires the views, loads entries from
 * HistoryDatabase newest first and registers listeners. Every search, sort, close or clear
 * re-queries the database, builds a new HistoryAdapter on the result, sets it on the list and
 * rewrites the counter text, so historyEntries, adapter and counterText are shared by all of these
 * listeners. Back, whether by the key or by the back image, only starts an ad load, and the ad
 * listeners then end the screen.
 */
package com.tornetix.teluguhinditranslator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

public class HistoryActivity extends AppCompatActivity implements IUnityAdsInitializationListener {

    /**
     * Static, so the class keeps a reference to the last adapter built by any instance; each
     * refresh replaces it instead of updating the old one.
     */
    private static HistoryAdapter adapter;
    private CustomSearchView searchView;
    private TextView counterText;
    /**
     * Filled by buildSortOptions; index i matches spinner position i, which onItemSelected uses to
     * look up the column and order.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();
    private HistoryDatabase database;
    /**
     * Rows behind the current list; the search listeners refill this same list object, while
     * resetList, the clear dialog and the sort listener replace it with a new one.
     */
    private ArrayList<HistoryEntry> historyEntries;
    private ImageView historyImage;
    private TextView historyText;
    View.OnClickListener backClickListener = new BackClickListener();

    /**
     * On a failed load the screen is finished anyway, so pressing back still leaves when there is
     * no ad to show.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Shows the placement named in resources, not the placementId passed in; showListener
            // then finishes the screen.
            UnityAds.show(HistoryActivity.this, getResources().getString(R.string.adsInterstitial), new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            finish();
        }
    };

    /**
     * A completed or failed show calls finish(). Start and click are ignored.
     */
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            finish();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) { }

        @Override
        public void onUnityAdsShowClick(String placementId) { }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            finish();
        }
    };

    /**
     * Shows the placeholder image and text again (HideHistoryClickListener hides them) and reloads
     * all entries newest first. Returning false lets SearchView run its default close, clearing
     * the query and collapsing.
     */
    private boolean resetList(ListView listView) {
        historyImage.setVisibility(View.VISIBLE);
        historyText.setVisibility(View.VISIBLE);
        // An empty search becomes the LIKE pattern "%%", which matches every history row whose
        // input text is not null.
        historyEntries = database.searchHistory("", "created_date", "DESC");
        adapter = new HistoryAdapter(historyEntries, getApplicationContext());
        listView.setAdapter(adapter);
        // For example, 7 rows give "7 " followed by the counter string.
        this.counterText.setText(adapter.getCount() + " " + getResources().getString(R.string.counter));

        return false;
    }

    /**
     * Asks before deleting; setCancelable(false) means back or a tap outside cannot dismiss the
     * dialog, only its two buttons.
     */
    private void confirmClearAll(final ListView list, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
        builder.setTitle("Alert");
        builder.setMessage(getResources().getString(R.string.clear_all_data))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes only history_type 1 rows and leaves bookmarks; the list is
                        // re-queried afterwards so the list and counter reflect the database.
                        database.clearTranslations();
                        historyEntries = database.searchHistory("", "created_date", "DESC");
                        adapter = new HistoryAdapter(historyEntries, getApplicationContext());
                        list.setAdapter(adapter);
                        counterText.setText(historyEntries.size() + " " + getResources().getString(R.string.counter));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Appends four options in this order: date newest first, date oldest first, input text
     * ascending, input text descending. Icon strings are drawable names resolved by
     * SortOptionAdapter, and column and order go straight into ORDER BY, so they must stay valid
     * column names and ASC or DESC. Each call appends again, so it runs once, in onCreate.
     */
    public void buildSortOptions() {
        SortOption option;
        option = new SortOption();
        option.setLabel(getResources().getString(R.string.date));
        option.setColumn("created_date");
        option.setOrder("DESC");
        option.setIcon("down");
        sortOptions.add(option);

        option = new SortOption();
        option.setLabel(getResources().getString(R.string.date));
        option.setColumn("created_date");
        option.setOrder("ASC");
        option.setIcon("up");
        sortOptions.add(option);

        option = new SortOption();
        option.setLabel(getResources().getString(R.string.name));
        option.setColumn("input_text");
        option.setOrder("ASC");
        option.setIcon("up");
        sortOptions.add(option);

        option = new SortOption();
        option.setLabel(getResources().getString(R.string.name));
        option.setColumn("input_text");
        option.setOrder("DESC");
        option.setIcon("down");
        sortOptions.add(option);
    }

    /**
     * Does not call super, so the back key never ends the screen by itself.
     */
    @Override
    public void onBackPressed() {
        // The load is asynchronous; loadListener shows the ad once it is ready, and the listeners
        // finish the screen, so that the ad is shown over a live activity.
        UnityAds.load(getResources().getString(R.string.adsInterstitial), loadListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Results go to the empty callbacks below; the banner load and later ad loads are started
        // without waiting for them.
        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.gameId),
                getResources().getBoolean(R.bool.testMode), this);

        // A 320 by 50 banner, loaded and then added to banner_container.
        BannerView bottomBanner = new BannerView(HistoryActivity.this, getResources().getString(R.string.adsBanner), new UnityBannerSize(320, 50));
        bottomBanner.load();
        adContainer.addView(bottomBanner);

        View backView = findViewById(R.id.img_back);
        ImageView deleteImage = findViewById(R.id.img_delete);
        backView.setOnClickListener(backClickListener);
        database = new HistoryDatabase(this);
        // This first load uses the same column and order as spinner position 0.
        historyEntries = database.searchHistory("", "created_date", "DESC");
        adapter = new HistoryAdapter(historyEntries, this.getApplicationContext());
        final ListView list = findViewById(R.id.list_history);
        list.setAdapter(adapter);

        searchView = findViewById(R.id.sv_search);
        historyImage = findViewById(R.id.img_history);
        historyText = findViewById(R.id.txt_history);

        // Both callbacks re-run the query on every text change or submit, always ordered by
        // created_date DESC, and return false so SearchView keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Clearing and refilling keeps the same list object; the new adapter copies it
                // into its own visible list.
                historyEntries.clear();
                historyEntries.addAll(database.searchHistory(newText, "created_date", "DESC"));
                adapter = new HistoryAdapter(historyEntries, getApplicationContext());
                list.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }

            public boolean onQueryTextSubmit(String str) {
                historyEntries.clear();
                historyEntries.addAll(database.searchHistory(str, "created_date", "DESC"));
                adapter = new HistoryAdapter(historyEntries, getApplicationContext());
                list.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }
        });

        // Opening the search hides the empty-history placeholder until resetList shows it again.
        searchView.setOnSearchClickListener(new HideHistoryClickListener());

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                return resetList(list);
            }
        });

        // Looked up after the search listeners are set; they only read it when they fire later,
        // after this assignment.
        counterText = findViewById(R.id.txt_history_counter);
        counterText.setText(historyEntries.size() + " " + getResources().getString(R.string.counter));

        deleteImage.setOnClickListener(view -> confirmClearAll(list, view));

        final Spinner spinnerView = findViewById(R.id.spinner_sort_by);

        buildSortOptions();

        // Rows come from sortOptions in the order buildSortOptions added them.
        spinnerView.setAdapter(new SortOptionAdapter(HistoryActivity.this, R.layout.sortby_spinner_item, sortOptions, getResources()));

        spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes sortOptions directly, so the spinner and this list must hold
                // the same options in the same order.
                SortOption sortOption = sortOptions.get(position);

                // Keeps the current search text, so sorting applies to the filtered rows; for
                // example, query "ab" at position 2 gives rows containing "ab" ordered by
                // input_text ASC.
                historyEntries = database.searchHistory(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                adapter = new HistoryAdapter(historyEntries, getApplicationContext());
                list.setAdapter(adapter);

                counterText.setText(historyEntries.size() + " " + getResources().getString(R.string.counter));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Required by the initialization listener; neither outcome changes the screen.
     */
    @Override
    public void onInitializationComplete() {}

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {}

    /**
     * Paired with resetList: opening the search hides the image and text, closing it shows them.
     */
    class HideHistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            historyImage.setVisibility(View.GONE);
            historyText.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the back image through onBackPressed so it also goes through the interstitial.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            HistoryActivity.this.onBackPressed();
        }
    }
}
