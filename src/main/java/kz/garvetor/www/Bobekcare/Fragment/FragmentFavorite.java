/*
 * Shows the signed-in user's favourite products in a grid. GetDataFromJSON sends a bearer-token
 * GET to MyConstands.Favourite. It turns each returned object into a FeedItem marked as favourite
 * and hands the list to List_Adapter. Loading starts from onStart, so the grid is fetched again
 * each time the fragment starts, and from pull-to-refresh. onViewCreated only sets the grid
 * spacing.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.Adapter.List_Adapter;
import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFavorite extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.grid)
    GridView grid;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    ArrayList<FeedItem> feedItem;
    public FragmentFavorite() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this,view);



        swipe.setOnRefreshListener(FragmentFavorite.this);
        swipe.setColorScheme(R.color.colorAccent, R.color.colorBlue,
                R.color.colorGreen);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zero spacing leaves no gaps between grid cells.
        grid.setVerticalSpacing(0);
        grid.setHorizontalSpacing(0);

    }

    /**
     * Called from onStart or onRefresh, after onCreateView has bound the grid and the swipe layout
     * it uses.
     */
    private void GetDataFromJSON() {
        if (!MainActivity.access_token.equals("null")) {
            swipe.setRefreshing(true);
            feedItem = new ArrayList<>();
            // The old adapter is removed first, so the grid stays empty while the request runs.
            grid.setAdapter(null);

            AndroidNetworking.get(MyConstands.Favourite)
                    .addHeaders("Authorization","Bearer " + MainActivity.access_token)
            .build()
            .getAsJSONArray(new JSONArrayRequestListener() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.d("ERRRRRRRRRR1", response +" ");
                    // the user left the screen before the answer
                    if (getActivity() == null) return;
                    try {

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = (JSONObject) response.get(i);
                            FeedItem item = new FeedItem();

                            // Each object needs id, name, price and sphoto; a missing one jumps to
                            // the catch, and the grid stays empty.
                            item.setId(object.getInt("id"));
                            item.setName(object.getString("name"));
                            item.setPrice(object.getInt("price"));

                            // isNull is true both for a missing key and for a JSON null, so either
                            // case gives an old price of 0.
                            if(!object.isNull("old_price"))
                                item.setOld_price(object.getInt("old_price"));
                            else item.setOld_price(0);

                            // A missing or null rating (a product nobody has rated) becomes 0.
                            if(!object.isNull("rating")){
                                item.setRating(object.getInt("rating"));
                            }
                            else item.setRating(0);

                            // Every item from this endpoint is a favourite, so the flag is set
                            // without reading the response.
                            item.setFavourite(true);
                            // sphoto is a path that gets appended to the photo host.
                            item.setPhoto(MyConstands.DOMAIN_IMAGE+object.getString("sphoto"));

                            feedItem.add(item);
                        }
                        List_Adapter adapter = new List_Adapter(getActivity(), feedItem);
                        grid.setAdapter(adapter);
                        // The spinner stops only after the new adapter is in place.
                        swipe.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Log.d("ERRRRRRRRRR2", String.valueOf(anError.getErrorBody()));
                    // This is the same guard as in onResponse; the error body is logged before it,
                    // even when the screen is gone.
                    if (getActivity() == null) return;
                    swipe.setRefreshing(false);
                    Toast.makeText(getActivity(), MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A token equal to the text "null" means no request is made and only a toast appears.
            Toast.makeText(getActivity(), "Аавторизуйте !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        GetDataFromJSON();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onViewCreated, so the first load happens here once the views exist, and
        // each later restart, such as a return from another activity, reloads the grid.
        GetDataFromJSON();
    }
}
