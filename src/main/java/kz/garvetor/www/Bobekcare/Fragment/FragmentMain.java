/*
 * Loads categories from CategoryWithPhoto without authorization, each with its id, name and photo,
 * into the fragment's feedItem list. It shows them through an inline ArrayAdapter over that same
 * list. The click listener is installed before any data arrives and reads feedItem by position, so
 * the list that is shown and the list that is indexed must be the same object. Photo values from
 * the server are prefixed with DOMAIN_IMAGE before the image loader gets them.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.ActivityListProducts;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: the shop's categories with their photos. A tap opens the category's products.
 */
public class FragmentMain extends Fragment {

    /**
     * Held as fields so the response callback and the click listener, which both run after
     * onCreateView, can share them.
     */
    ListView list;
    /**
     * The adapter and the click listener both read this same list, so position i in the list view
     * is index i here.
     */
    ArrayList<FeedItem> feedItem = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        list = v.findViewById(R.id.list);
        // Registered before the request returns; taps can only reach a row once the adapter holds
        // rows, so get(i) stays in range.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the category's id and name to ActivityListProducts as extras named id and
                // name.
                startActivity(new Intent(getActivity(), ActivityListProducts.class)
                        .putExtra("id", feedItem.get(i).getId())
                        .putExtra("name", feedItem.get(i).getName()));
            }
        });

        // There is no Authorization header, so categories load whether or not the user is signed
        // in.
        AndroidNetworking.get(MyConstands.CategoryWithPhoto)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // the user left the screen before the answer
                        if (getActivity() == null) return;
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);
                                FeedItem item = new FeedItem();
                                item.setId(object.getInt("id"));
                                item.setName(object.getString("name"));
                                // The photo field is appended to DOMAIN_IMAGE; a value of
                                // "cat/1.jpg" gives DOMAIN_IMAGE + "cat/1.jpg" as the URL passed
                                // to the loader.
                                item.setPhoto(MyConstands.DOMAIN_IMAGE + object.getString("photo"));
                                feedItem.add(item);
                            }
                            // The adapter is created after the loop has filled the list. It is
                            // given feedItem itself, so its positions match the indexes the click
                            // listener uses.
                            list.setAdapter(new ArrayAdapter<FeedItem>(getActivity(), 0, feedItem) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    // Reuses recycled rows. The fragment's getLayoutInflater
                                    // inflates item_category without attaching it, leaving that to
                                    // the list.
                                    View view = convertView != null ? convertView
                                            : getLayoutInflater().inflate(R.layout.item_category, parent, false);
                                    ImageLoader.getInstance().displayImage(getItem(position).getPhoto(), (ImageView) view.findViewById(R.id.photo));
                                    ((TextView) view.findViewById(R.id.name)).setText(getItem(position).getName());
                                    return view;
                                }
                            });
                        } catch (JSONException e) {
                            // A parse error leaves the list without an adapter, while items parsed
                            // before it stay in feedItem.
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, and the screen stays empty.
                    @Override
                    public void onError(ANError anError) {
                    }
                });
        return v;
    }
}
