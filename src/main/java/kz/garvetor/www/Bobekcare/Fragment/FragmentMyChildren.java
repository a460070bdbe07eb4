/*
 * Shows the logged-in user's children in a pull-to-refresh list and opens a separate screen for
 * adding one. Each load, started from onStart or a swipe, fetches a JSON array from the child
 * endpoint with the stored bearer token, turns every object into a FeedItem and hands a fresh list
 * to a new Child_Adapter. The feedItem field and the bound views are shared between the fragment
 * and the asynchronous listener, so a response is only applied while the fragment still has an
 * activity.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.ActivityAddChildren;
import kz.garvetor.www.Bobekcare.Adapter.Child_Adapter;
import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyChildren extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * Both views are filled by ButterKnife.bind in onCreateView and are null before that call.
         */
        @BindView(R.id.list) ListView list;
        @BindView(R.id.swipe) SwipeRefreshLayout swipe;
        //DEKLARASI VARIABLE
        ArrayList<FeedItem> feedItem;

        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.fragment_mychildren, container, false);
                ButterKnife.bind(this,v);
                // Registering this fragment as the listener is what routes a pull-down gesture to
                // onRefresh.
                swipe.setOnRefreshListener(this);
                swipe.setColorScheme(R.color.colorAccent,R.color.colorBlue,R.color.colorGreen);
                return v;
        }

        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
        }

        @OnClick(R.id.add_children)
        void add_children(){
                // Adding a child happens in another activity; when the user returns, this
                // fragment's onStart runs again and reloads the list.
                startActivity(new Intent(getActivity(), ActivityAddChildren.class));
        }

        /**
         * A stored token equal to the text "null" counts as logged out, so no request is sent and
         * only a toast is shown. Otherwise the spinner is turned on first, so loads started from
         * onStart show progress just like a swipe does.
         */
        private void GetDataFromJSON(){
                if(!MainActivity.access_token.equals("null")){
                        swipe.setRefreshing(true);
                        //INISIALISASI VARIABLE
                        feedItem =new ArrayList<>();

                        AndroidNetworking.get(MyConstands.Child)
                                .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                                .build()
                                .getAsJSONArray(new JSONArrayRequestListener() {
                                        @Override
                                        public void onResponse(JSONArray response) {
                                                Log.d("ERRRRRRRRRR1",response+" ");
                                                // the user left the screen before the answer
                                                if (getActivity() == null) return;
                                                // The try wraps the whole loop, so one object with a
                                                // missing field or a wrong type ends the parse and
                                                // no adapter is set for that response. Example: of
                                                // three items where the second lacks "height", the
                                                // first is added, the loop stops, and the list keeps
                                                // the rows it had before.
                                                try {
                                                        //Parsing JSON
                                                        for (int i = 0; i < response.length(); i++) {
                                                                JSONObject item = (JSONObject) response.get(i);

                                                                FeedItem data = new FeedItem();
                                                                // getInt and getString throw JSONException when the
                                                                // key is absent; "FIO" becomes the name and "b_date"
                                                                // the date.
                                                                data.setId(item.getInt("id"));
                                                                data.setName(item.getString("FIO"));
                                                                data.setDate(item.getString("b_date"));
                                                                data.setGender(item.getString("gender"));
                                                                data.setHeight(item.getInt("height"));
                                                                data.setWeight(item.getInt("weight"));
                                                                feedItem.add(data);
                                                        }//AKHIR FOR
                                                        //SETTING DATA KE ADAPTER
                                                        Child_Adapter adapter = new Child_Adapter(getActivity(),feedItem);
                                                        // A new adapter on each load rebuilds every row from
                                                        // the new feedItem list.
                                                        list.setAdapter(adapter);
                                                        swipe.setRefreshing(false);
                                                }catch (JSONException e) {e.printStackTrace();}}
                                        @Override
                                        public void onError(ANError anError) {
                                                // On a network or server failure the list is left as
                                                // it was; the spinner stops and the error body only
                                                // goes to the log.
                                                swipe.setRefreshing(false);
                                                Log.d("ERRRRRRRRRR2",String.valueOf(anError.getErrorBody()));
                                        }});
                }else {
                        Toast.makeText(getActivity(),"Авторизуйте !",Toast.LENGTH_SHORT).show();
                }

        }

        public void onRefresh() {GetDataFromJSON();}
        /**
         * onStart runs each time the fragment becomes visible again, so the list reloads whenever
         * the user comes back to it.
         */
        @Override
        public void onStart() {super.onStart();GetDataFromJSON();}
}
