/*
 * Fills each basket row from a FeedItem and lets the user delete it. The remove control sends an
 * authenticated GET to the BasketRemove address with the item's delete id appended. On success it
 * shows the server's Message and restarts MainActivity in a cleared task, without touching this
 * adapter's own list. On failure it only shows MyConstands.errorText for the error.
 */
package kz.garvetor.www.Bobekcare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONObject;

/**
 * Basket row: name, size, colour and count, with a remove control. Once the server has removed
 * the row, MainActivity opens the basket anew, so the order payload is built again too.
 */
public class Basket_Adapter extends ArrayAdapter<FeedItem> {

    public Basket_Adapter(Context context, ArrayList<FeedItem> feedItem) {
        super(context, 0, feedItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one. Inflating with attachToRoot false
        // leaves adding the row to the ListView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_basket, parent, false);
        // The item is final so the click listener below can capture it. Because every getView sets
        // a new listener, a recycled row's tap acts on the item it currently shows.
        final FeedItem item = getItem(position);

        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.razmer1)).setText("Размер: " + item.getRazmer1());
        ((TextView) view.findViewById(R.id.colour)).setText("Цвет: " + item.getColor());
        ((TextView) view.findViewById(R.id.count)).setText("Количество: " + item.getCount());
        // The URL is BasketRemove followed directly by getDeleteId(), with no separator added
        // here; a delete id of 7 gives BasketRemove + "7".
        view.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidNetworking.get(MyConstands.BasketRemove + item.getDeleteId())
                        .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Toast.makeText(getContext(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                                // NEW_TASK lets startActivity work even when the adapter's context
                                // is not an activity. CLEAR_TASK finishes the task's current
                                // activities, so MainActivity starts over with basket set to true.
                                getContext().startActivity(new Intent(getContext(), MainActivity.class)
                                        .putExtra("basket", true)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the row stays in the list; only the error text is
                                // shown.
                                Toast.makeText(getContext(), MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        return view;
    }
}
