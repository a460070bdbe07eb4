/*
 * Shows each FeedItem as a row that puts the name in the text view and the date in the date view.
 * It reuses recycled rows and has no click handling.
 */
package kz.garvetor.www.Bobekcare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;

/**
 * Message row: its text (the item's name) and date.
 */
public class Notifi_Adapter extends ArrayAdapter<FeedItem> {

    public Notifi_Adapter(Context context, ArrayList<FeedItem> feedItem) {
        super(context, 0, feedItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_notifi, parent, false);
        // FragmentHistory puts a whole multi-line order summary into the name, so the text view
        // here can receive several lines.
        FeedItem item = getItem(position);

        ((TextView) view.findViewById(R.id.text)).setText(item.getName());
        ((TextView) view.findViewById(R.id.date)).setText(item.getDate());
        return view;
    }
}
