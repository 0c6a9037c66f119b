/*
 * Renders history entries as list rows and opens a tapped entry in MainActivity. It keeps the full
 * list passed in and a separate visible list; getCount, getItem and getView read only the visible
 * list, which the filter swaps for case-insensitive matches on input text before notifying the
 * list. Rows reuse a ViewHolder kept in the view tag, and newly inflated rows slide in from the
 * direction of scrolling, tracked through lastPosition.
 */
package com.tornetix.teluguhinditranslator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<HistoryEntry> {
    /**
     * Rows actually shown; starts as a copy of items and is replaced by filter results.
     */
    private ArrayList<HistoryEntry> visibleItems;
    /**
     * The list given to the constructor, kept by reference; the filter always searches this full
     * list.
     */
    private ArrayList<HistoryEntry> items;
    /**
     * Position of the last row bound; -1 makes the first row, position 0, count as scrolling down.
     */
    private int lastPosition = -1;
    HistoryFilter filter;
    Context context;

    private static class ViewHolder {
        TextView inputTextView;
        TextView translateTextView;
    }

    @Override
    public HistoryEntry getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not the entry's database id.
        return position;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null)
            filter = new HistoryFilter();

        return filter;
    }

    public HistoryEntry getItemAt(int position) {
        return this.visibleItems.get(position);
    }

    /**
     * items also goes to ArrayAdapter, but the overrides above make visibleItems the displayed
     * source.
     */
    public HistoryAdapter(ArrayList<HistoryEntry> items, Context context) {
        super(context, R.layout.history_item, items);
        this.items = items;
        this.visibleItems = new ArrayList<>();
        this.visibleItems.addAll(items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryEntry entry = this.getItemAt(position);
        ViewHolder viewHolder;
        View inflatedView = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // attachToRoot is false so the parent's layout params apply while the list itself adds
            // the row.
            inflatedView = LayoutInflater.from(this.getContext()).inflate(R.layout.history_item,
                    parent, false);
            viewHolder.inputTextView = inflatedView.findViewById(R.id.list_item_input_text);
            viewHolder.translateTextView = inflatedView.findViewById(R.id.list_item_translate_text);

            inflatedView.setTag(viewHolder);
            convertView = inflatedView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reopen the translation of this row in the main screen
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent mainActivityIntent = new Intent(context, MainActivity.class);
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes activities above an existing
                // MainActivity so that one comes to the front.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivityIntent.putExtra("FROM_LANGUAGE", entry.getFromLanguage());
                mainActivityIntent.putExtra("TO_LANGUAGE", entry.getToLanguage());
                mainActivityIntent.putExtra("INPUT_TEXT", entry.getInputText());
                mainActivityIntent.putExtra("TRANSLATE_TEXT", entry.getTranslateText());
                context.startActivity(mainActivityIntent);
            }
        });

        // Scrolling down binds higher positions: with lastPosition 4, position 5 gets
        // up_from_bottom, and position 3 after that gets down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        // Only newly inflated rows are animated
        if (inflatedView != null)
            inflatedView.startAnimation(animation);
        // Updated for recycled rows too, so the direction follows every bind.
        lastPosition = position;

        if (viewHolder != null) {
            // Loads the font asset named by language_font on each bind and applies it to both text
            // views.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.language_font));
            viewHolder.inputTextView.setTypeface(typeface);
            viewHolder.translateTextView.setTypeface(typeface);

            viewHolder.inputTextView.setText(entry.getInputText());
            viewHolder.translateTextView.setText(entry.getTranslateText());
        }

        return convertView;
    }

    private class HistoryFilter extends Filter {
        /**
         * Runs on the Filter worker thread. A null or empty constraint restores all items;
         * otherwise both sides are upper-cased, so "ab" matches "Abc" and "Cab".
         */
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults filterResults = new Filter.FilterResults();

            if (constraint != null && constraint.length() > 0) {
                ArrayList<HistoryEntry> matches = new ArrayList<>();

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getInputText().toUpperCase().contains(constraint.toString().toUpperCase()))
                        matches.add(items.get(i));
                }

                filterResults.count = matches.size();
                filterResults.values = matches;
            } else {
                filterResults.count = items.size();
                filterResults.values = items;
            }

            return filterResults;
        }

        protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
            // Runs on the UI thread; both branches of performFiltering store an ArrayList here,
            // which the cast relies on.
            visibleItems = (ArrayList<HistoryEntry>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
