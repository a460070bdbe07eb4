/*
 * Fetches the user's messages as a JSON array with the stored bearer token, maps each object's
 * "message" and "date" into a FeedItem and shows them through a Notifi_Adapter in a
 * pull-to-refresh list. Both the first load and every refresh go through GetDataFromJSON, which
 * shares the feedItem field with its asynchronous listener. Unlike the children list, a bad item
 * is skipped rather than ending the parse, and failures are shown to the user instead of only
 * being logged.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * Lists the user's messages. It loads when the view is created and on every pull-to-refresh.
 */
public class FragmentNotifi extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
        @BindView(R.id.list) ListView list;
        @BindView(R.id.swipe) SwipeRefreshLayout swipe;
        //DEKLARASI VARIABLE
        ArrayList<FeedItem> feedItem;

        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.fragment_notifi, container, false);
                ButterKnife.bind(this,v);
                swipe.setOnRefreshListener(this);
                swipe.setColorScheme(R.color.colorAccent,R.color.colorBlue,R.color.colorGreen);
                return v;
        }

        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                // Loading here rather than in onCreate guarantees that list and swipe are already
                // bound when the request starts.
                GetDataFromJSON();
        }

        private void GetDataFromJSON(){
                //INISIALISASI VARIABLE
                feedItem =new ArrayList<>();
                swipe.setRefreshing(true);

                // A token equal to the text "null" counts as logged out, so no request is sent and
                // a toast is shown instead.
                if(!MainActivity.access_token.equals("null")){
                        AndroidNetworking.get(MyConstands.MessageList)
                                .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                                .build()
                                .getAsJSONArray(new JSONArrayRequestListener() {
                                        @Override
                                        public void onResponse(JSONArray response) {
                                                // the user left the screen before the answer
                                                if (getActivity() == null) return;
                                                //Parsing JSON
                                                for (int i = 0; i < response.length(); i++) {
                                                        // The try sits inside the loop, so a JSONException
                                                        // drops only that item. Example: of three messages,
                                                        // if the second lacks "date", the first and third
                                                        // are shown and the adapter is still set.
                                                        try {
                                                                JSONObject item = (JSONObject) response.get(i);

                                                                FeedItem data = new FeedItem();
                                                                // FeedItem is the same type the children list uses;
                                                                // here only name and date are set, with the name
                                                                // carrying the message text.
                                                                data.setName(item.getString("message"));
                                                                data.setDate(item.getString("date"));
                                                                feedItem.add(data);
                                                        }catch (JSONException e) {e.printStackTrace();}
                                                }//AKHIR FOR
                                                //SETTING DATA KE ADAPTER
                                                Notifi_Adapter adapter = new Notifi_Adapter(getActivity(),feedItem);
                                                // Each load builds a new adapter over the new list,
                                                // replacing all rows at once.
                                                list.setAdapter(adapter);
                                                swipe.setRefreshing(false);
                                        }
                                        @Override
                                        public void onError(ANError anError) {
                                                // An error can arrive after the user has left the
                                                // screen; without an activity there is no context
                                                // for the toast, so nothing is done.
                                                if (getActivity() == null) return;
                                                swipe.setRefreshing(false);
                                                // The server's error body, or a word on the lost
                                                // connection, is shown to the user as a toast.
                                                Toast.makeText(getActivity(),MyConstands.errorText(anError),Toast.LENGTH_SHORT).show();
                                        }});
                }else {
                        Toast.makeText(getActivity(),"Авторизуйте !",Toast.LENGTH_SHORT).show();
                }

        }

        /**
         * A swipe reloads the whole list from the server, discarding the previous rows.
         */
        public void onRefresh() {GetDataFromJSON();}
}
