/*
 * Draws each sort choice in the spinner, both the closed view and the drop-down rows, as a label
 * beside an icon. Although typed for strings, it is given a list of SortOption objects and casts
 * each one back when drawing it.
 */
package com.tornetix.teluguhinditranslator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SortOptionAdapter extends ArrayAdapter<String> {
    private Activity activity;
    /**
     * The same list handed to ArrayAdapter; its items are cast to SortOption in getCustomView.
     */
    private ArrayList data;
    LayoutInflater inflater;
    public Resources resources;
    /**
     * Holds the option drawn most recently, not the spinner's current selection.
     */
    SortOption selected = null;

    public SortOptionAdapter(Activity activity, int layoutId, ArrayList sortOptions, Resources resources) {
        super(activity, layoutId, sortOptions);
        this.activity = activity;
        this.data = sortOptions;
        this.resources = resources;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View row = this.inflater.inflate(R.layout.sortby_spinner_item, parent, false);
        this.selected = (SortOption) this.data.get(position);
        // The icon name, such as "down", is looked up as package:drawable/down; getIdentifier
        // returns 0 when no such drawable exists.
        ImageView imageView = row.findViewById(R.id.sort_image);
        TextView textView = row.findViewById(R.id.sort_by);
        textView.setText(this.selected.getLabel());
        // Using the drawable name in the spinner to display the icon.
        imageView.setImageResource(this.resources.getIdentifier(this.activity.getPackageName() + ":drawable/" + this.selected.getIcon(), null, null));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
