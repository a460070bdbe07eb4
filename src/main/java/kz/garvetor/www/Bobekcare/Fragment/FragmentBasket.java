/*
 * Shows the signed-in user's basket and hands it to checkout. GetDataFromJSON sends a bearer-token
 * GET to MyConstands.BasketList. For each returned entry it fills a FeedItem for Basket_Adapter
 * and adds a two-field order object to jsonArray. count and jsonArray are shared with the buy
 * button, which sends jsonArray as text in the "json" extra to ActivityOformit. Loading needs the
 * views bound in onCreateView, so it starts from onViewCreated and from pull-to-refresh.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.ActivityOformit;
import kz.garvetor.www.Bobekcare.Adapter.Basket_Adapter;
import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBasket extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.total_price)
    TextView total_price;

    /**
     * count is the number of basket entries in the latest load. Checkout opens only once at least
     * one entry has arrived.
     */
    int count = 0;

    @OnClick(R.id.btn_buy)
    void btn_buy(){
        if(count > 0){
            // count rises only inside the loop that fills a freshly created jsonArray, so a
            // positive count means jsonArray is non-null; concatenating with "" turns it into its
            // JSON text, such as [{"product_characteristic_id":"5","count":"2"}].
            startActivity(new Intent(getActivity(), ActivityOformit.class).putExtra("json", ""+jsonArray));
        }
    }


    JSONArray jsonArray;
    ArrayList<FeedItem> feedItem;
    public FragmentBasket() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        ButterKnife.bind(this,view);

        swipe.setOnRefreshListener(FragmentBasket.this);
        swipe.setColorScheme(R.color.colorAccent, R.color.colorBlue,
                R.color.colorGreen);
        // The empty label stays visible until a response reports at least one entry.
        empty.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The basket loads once per view creation, and again on every pull-to-refresh.
        GetDataFromJSON();
    }
    private void GetDataFromJSON() {
        // An access token equal to the text "null" counts as signed out; then no request is made
        // and only a toast appears.
        if (!MainActivity.access_token.equals("null")) {
            // A new list for each load means a refresh shows only the latest response and does not
            // append to the old one.
            feedItem = new ArrayList<>();
            swipe.setRefreshing(true);
            AndroidNetworking.get(MyConstands.BasketList)
                    .addHeaders("Authorization","Bearer " + MainActivity.access_token)
            .build()
           .getAsJSONArray(new JSONArrayRequestListener() {
                @Override
                public void onResponse(JSONArray response) {
                    // the user left the screen before the answer
                    if (getActivity() == null) return;
                    try {
                        if (response.length() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        }
                        else {
                            empty.setVisibility(View.GONE);
                        }
                        // Both are reset before the loop so a refresh replaces the checkout data;
                        // an empty response leaves count at 0, and the buy button then does
                        // nothing.
                        jsonArray = new JSONArray();
                        count = 0;

                        for (int i = 0; i < response.length(); i++) {
                            count++;
                            // Each element must be a JSON object with every field read below; a
                            // missing or mistyped field jumps to the catch, and the list keeps its
                            // previous adapter.
                            JSONObject object = (JSONObject) response.get(i);

                            // order entry sent on checkout
                            JSONObject submit_order = new JSONObject();
                            submit_order.put("product_characteristic_id", object.getString("product_characteristic_id"));
                            // getString returns a number as text, so a count of 2 is sent as "2",
                            // while setCount below reads the same field as an int.
                            submit_order.put("count", object.getString("count"));

                            jsonArray.put(submit_order);

                            FeedItem item = new FeedItem();
                            // The basket row id and the product characteristic id are kept apart;
                            // the row id is stored as the delete id.
                            item.setDeleteId(object.getInt("id"));
                            item.setId(object.getInt("product_characteristic_id"));
                            item.setName(object.getString("name"));
                            item.setRazmer1(object.getString("razmer1"));
                            item.setColor(object.getString("colour"));
                            item.setCount(object.getInt("count"));

                            feedItem.add(item);
                        }
                        Basket_Adapter basket_adapter = new Basket_Adapter(getActivity(), feedItem);
                        list.setAdapter(basket_adapter);
                        // The spinner stops only after the new adapter is in place.
                        swipe.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // This is the same guard as in onResponse; without it the toast would get a
                    // null context.
                    if (getActivity() == null) return;
                    swipe.setRefreshing(false);
                    Toast.makeText(getActivity(), MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Аавторизуйте !", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        GetDataFromJSON();
    }
}
