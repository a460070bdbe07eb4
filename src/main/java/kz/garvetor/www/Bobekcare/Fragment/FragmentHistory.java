/*
 * Fetches the order list with the bearer token when the view is created and turns each order into
 * one text row for Notifi_Adapter. Each order's products are joined into a single string that goes
 * into the item's name, and the order date goes into its date. The adapter is set only after the
 * whole array parses, so a JSONException on any field leaves the list empty. Network errors are
 * ignored too, so the list just stays blank.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.Adapter.Notifi_Adapter;
import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's orders: each with its number, what it held and its date.
 */
public class FragmentHistory extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the fragment_list layout, and only its list view is used here.
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        final ListView list = v.findViewById(R.id.list);

        AndroidNetworking.get(MyConstands.History)
                .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // the user left the screen before the answer
                        if (getActivity() == null) return;
                        // The list is built fresh for each response and handed to a new adapter.
                        ArrayList<FeedItem> feedItem = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject order = response.getJSONObject(i);
                                JSONArray products = order.getJSONArray("products");
                                // Each row starts with the order number; id 12 gives "Заказ №12:",
                                // followed by one line per product.
                                StringBuilder text = new StringBuilder("Заказ №" + order.getInt("id") + ":");
                                for (int j = 0; j < products.length(); j++) {
                                    JSONObject product = products.getJSONObject(j);
                                    // Each product adds a line of the form name (size, colour) x
                                    // count, such as "Body (68, white) x 2". getString and getInt
                                    // throw if a key is missing, which ends the whole parse.
                                    text.append("\n").append(product.getString("name"))
                                            .append(" (").append(product.getString("razmer1"))
                                            .append(", ").append(product.getString("colour"))
                                            .append(") x ").append(product.getInt("count"));
                                }
                                FeedItem item = new FeedItem();
                                item.setName(text.toString());
                                item.setDate(order.getString("date"));
                                feedItem.add(item);
                            }
                            // The adapter is set inside the try, after the loop, so a parse error
                            // anywhere shows no orders at all rather than a partial list.
                            list.setAdapter(new Notifi_Adapter(getActivity(), feedItem));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures produce no message, and the list stays empty.
                    @Override
                    public void onError(ANError anError) {
                    }
                });
        return v;
    }
}
