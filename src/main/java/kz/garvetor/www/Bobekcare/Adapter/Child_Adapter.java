/*
 * Renders each child from a FeedItem as a row, reusing recycled views. A tap opens
 * ActivityAddChildren with the child's id and shown values as extras under the keys id, name,
 * gender, date, growth and weight. The listener is set anew on every bind.
 */
package kz.garvetor.www.Bobekcare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.ActivityAddChildren;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;

/**
 * Child row: name, birth date, gender, height and weight. A tap opens the child for editing.
 */
public class Child_Adapter extends ArrayAdapter<FeedItem> {

    public Child_Adapter(Context context, ArrayList<FeedItem> feedItem) {
        super(context, 0, feedItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_child, parent, false);
        // Captured as final by the tap listener. Since getView replaces the listener on each bind,
        // a recycled row opens the child it currently displays.
        final FeedItem item = getItem(position);

        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) view.findViewById(R.id.gender)).setText(item.getGender());
        ((TextView) view.findViewById(R.id.growth)).setText("Рост: " + item.getHeight());
        ((TextView) view.findViewById(R.id.weight)).setText("Вес: " + item.getWeight());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry separate values rather than the FeedItem, so the receiving
                // screen reads each key on its own. Height travels under the key growth, not
                // height.
                getContext().startActivity(new Intent(getContext(), ActivityAddChildren.class)
                        .putExtra("id", item.getId())
                        .putExtra("name", item.getName())
                        .putExtra("gender", item.getGender())
                        .putExtra("date", item.getDate())
                        .putExtra("growth", item.getHeight())
                        .putExtra("weight", item.getWeight()));
            }
        });
        return view;
    }
}
