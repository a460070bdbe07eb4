/*
 * Shows a grid of products for one category, taken from the starting intent's "id" and "name"
 * extras, with a side drawer for price and brand filters, a sort dialog and pull-to-refresh. The
 * chosen filters and sort order live in fields that only GetDataFromJSON reads when it builds its
 * query. Every change (filter_ok, reset, the sort dialog's ok button, onRefresh) ends by calling
 * it, so the grid always shows the last applied settings. DataToListView turns each answer into
 * FeedItem objects and a fresh List_Adapter. GetBrend fills the brand spinner once at start, apart
 * from the product loads.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.Adapter.List_Adapter;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own refresh listener, so a pull on the swipe layout calls onRefresh.
 */
public class ActivityListProducts extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.pricefrom)
    EditText pricefrom;
    @BindView(R.id.priceto)
    EditText priceto;
    @BindView(R.id.brend)
    Spinner brend;
    @BindView(R.id.grid)
    GridView grid;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    DrawerLayout drawer;
    /**
     * Category id from the "id" extra, 0 when the extra is missing. It is sent as type1 and
     * appended to the brand URL.
     */
    int Id=0;
    /**
     * Pricefrom and Priceto hold the text last applied by filter_ok, not what the fields show now.
     * An empty string is still sent, as an empty query parameter.
     */
    String Pricefrom="";
    String Priceto="";
    /**
     * An empty string means no brand filter.
     */
    String Brand_id="";
    /**
     * Empty until a sort is chosen. Sort maps each value to a radio button and back.
     */
    String orderby="";
    /**
     * brand_names and brand_ids are parallel arrays, so spinner position n maps to brand_ids[n].
     * Index 0 is the "all" entry. Both stay null until GetBrend's response arrives.
     */
    String[] brand_names;
    String[] brand_ids;

    /**
     * Replaced on each parsed answer, never appended to.
     */
    ArrayList<FeedItem> feedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_products);
        // Must run before any bound field is used, since they are null until bound.
        ButterKnife.bind(this);

        swipe.setOnRefreshListener(this);
        swipe.setColorScheme(R.color.colorAccent, R.color.colorBlue, R.color.colorGreen);


        Intent i=getIntent();
        title_tv.setText(i.getStringExtra("name"));

        drawer = findViewById(R.id.drawer_layout);
        // Locking the end drawer closed only blocks the swipe gesture. Filter and filter_ok still
        // open and close it in code.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);

        grid.setVerticalSpacing(0);
        grid.setHorizontalSpacing(0);

        // Read before the two loads below, since both use Id.
        Id=i.getIntExtra("id",0);

        // The product and brand requests run side by side, and neither waits for the other.
        GetDataFromJSON();
        GetBrend();


        brend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // Position 0 is the "all" entry, so it clears the brand filter instead of sending
                // brand_ids[0]. Picking a brand only stores it; the list reloads on filter_ok or
                // reset.
                if (position==0)
                    Brand_id="";
                else
                    Brand_id=brand_ids[position];
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });





    }
    /**
     * Builds the arrays with one extra slot for the "all" entry. For example, 3 brands give length
     * 4, and the brand at JSON index 0 lands at position 1. An entry missing "id" or "name" leaves
     * its slot null while the loop goes on.
     */
    private void GetBrend(){

        AndroidNetworking
                .get(MyConstands.Brand+Id)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        brand_names=new String[response.length()+1];
                        brand_ids=new String[response.length()+1];

                        brand_names[0]="Все категории";
                        brand_ids[0]="0";

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                brand_ids[i+1]= response.getJSONObject(i).getString("id");
                                brand_names[i+1]= response.getJSONObject(i).getString("name");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String> (ActivityListProducts.this,android.R.layout.simple_spinner_item,brand_names);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brend.setAdapter(adapter);

                    }
                    @Override
                    public void onError(ANError anError) {
                        // On failure no adapter is set and both arrays stay null.
                        Toast.makeText(ActivityListProducts.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                    }
                });

    }
    @OnClick(R.id.filter)
    void Filter(){
        if (drawer.isDrawerOpen(Gravity.END)){
            drawer.closeDrawer(Gravity.END);
        }else {
            drawer.openDrawer(Gravity.END);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and only leaves the screen when it is closed.
        if (drawer.isDrawerOpen(Gravity.END))
            drawer.closeDrawer(Gravity.END);
        else
            super.onBackPressed();
    }
    @OnClick(R.id.sort)
    void Sort(){
        // A new dialog is built on each tap. The switch below checks the button that matches
        // orderby, and leaves none checked while orderby is empty.
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.dialog_sort);
        dialog.show();

        final RadioGroup radioGroup=dialog.findViewById(R.id.group);

        switch (orderby){
            case "priceup":
                radioGroup.check(R.id.price_up);
                break;
            case  "price":
                radioGroup.check(R.id.price_down);
                break;
            case  "rating":
                radioGroup.check(R.id.rating);
                break;
            case  "new":
                radioGroup.check(R.id.date);
                break;
        }

        TextView ok=dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int radioButtonID = radioGroup.getCheckedRadioButtonId();
                View radioButton = radioGroup.findViewById(radioButtonID);
                // idx is the button's position among the group's children, so the child order in
                // dialog_sort decides the mapping: 0 priceup, 1 price, 2 rating, 3 new. With
                // nothing checked the id is -1, findViewById gives null and idx is -1, so orderby
                // keeps its value.
                int idx = radioGroup.indexOfChild(radioButton);

                switch (idx){
                    case 0:
                        orderby="priceup";
                        break;
                    case 1:
                        orderby="price";
                        break;
                    case 2:
                        orderby="rating";
                        break;
                    case 3:
                        orderby="new";
                        break;
                }

                // Reloads even if the sort did not change.
                GetDataFromJSON();
                dialog.dismiss();

            }
        });

    }
    @OnClick(R.id.back)
    void back(){
        finish();
    }
    @OnClick(R.id.filter_ok)
    void filter_ok(){
        // The typed prices only take effect here. Closing the drawer another way keeps the old
        // values.
        Pricefrom=pricefrom.getText().toString();
        Priceto=priceto.getText().toString();

        drawer.closeDrawer(Gravity.END);
        GetDataFromJSON();
    }
    @OnClick(R.id.reset)
    void reset(){
        // Clears the stored filters and the widgets alike, so the next filter_ok does not bring
        // back old values.
        Brand_id="";
        Pricefrom="";
        Priceto="";

        pricefrom.setText(null);
        priceto.setText(null);

        // Index 0 is the "all" entry, matching the cleared Brand_id.
        brend.setSelection(0);
        drawer.closeDrawer(Gravity.END);
        GetDataFromJSON();
    }

    private void GetDataFromJSON() {

        // Shows the spinner and empties the grid before the request. A fully parsed response or an
        // error hides the spinner again.
        swipe.setRefreshing(true);

        grid. setAdapter(null);

        // The token is compared with the text "null", not with a null reference. Only with a token
        // is the Authorization header added, and both branches send the same query.
        if (!MainActivity.access_token.equals("null")) {
            // Only page 1 with 20 items is asked for. type and name go empty, type1 carries the
            // category and type2 the brand.
            AndroidNetworking
                    .get(MyConstands.Product)
                    .addHeaders("Authorization", "Bearer "+MainActivity.access_token)
                    .addQueryParameter("type","")
                    .addQueryParameter("name", "")
                    .addQueryParameter("orderby", orderby)
                    .addQueryParameter("type1", ""+Id)
                    .addQueryParameter("type2", Brand_id)
                    .addQueryParameter("pricefrom", Pricefrom)
                    .addQueryParameter("priceto", Priceto)
                    .addQueryParameter("page", "1")
                    .addQueryParameter("size", "20")
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            DataToListView(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            // The raw error body goes to the log, and the user sees the text from
                            // MyConstands.errorText.
                            Log.d("ERRRRRRRRRR2",String.valueOf(anError.getErrorBody()));
                            swipe.setRefreshing(false);
                            Toast.makeText(ActivityListProducts.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                        }

                    });
        } else {
            AndroidNetworking
                    .get(MyConstands.Product)
                    .addQueryParameter("type","")
                    .addQueryParameter("name", "")
                    .addQueryParameter("orderby", orderby)
                    .addQueryParameter("type1", ""+Id)
                    .addQueryParameter("type2", Brand_id)
                    .addQueryParameter("pricefrom", Pricefrom)
                    .addQueryParameter("priceto", Priceto)
                    .addQueryParameter("page", "1")
                    .addQueryParameter("size", "20")
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            DataToListView(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.d("ERRRRRRRRRR2",String.valueOf(anError.getErrorBody()));
                            swipe.setRefreshing(false);
                            Toast.makeText(ActivityListProducts.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    /**
     * Each object must have id, name, price, favourite and photo. A missing or mistyped one
     * throws, which ends the loop before the adapter is set and leaves the refresh spinner
     * showing.
     */
    private void DataToListView(JSONArray response) {
        Log.d("ERRRRRRRRRR1",response+" ");

        // Each answer fills its own list, so answers to reloads that overlap do not mix.
        feedItem=new ArrayList<FeedItem>();
        try {

            for (int i = 0; i < response.length(); i++) {

                JSONObject object = (JSONObject) response
                        .get(i);

                FeedItem item = new FeedItem();

                item.setId(object.getInt("id"));
                item.setName(object.getString("name"));
                item.setPrice(object.getInt("price"));

                // A null or absent old_price is stored as 0.
                if (!object.isNull("old_price"))
                    item.setOld_price(object.getInt("old_price"));
                else
                    item.setOld_price(0);

                // A product nobody has rated has a null rating, shown as 0.
                item.setRating(object.optInt("rating"));
                item.setFavourite(object.getBoolean("favourite"));
                // "photo" holds a path that is appended to the photo host.
                item.setPhoto(MyConstands.DOMAIN_IMAGE+object.getString("photo"));

                feedItem.add(item);

            }

            // An empty array gives an empty grid and still hides the spinner.
            List_Adapter adapter = new List_Adapter(
                    this    ,feedItem);

            grid.setAdapter(adapter);

            swipe.setRefreshing(false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        GetDataFromJSON();
    }

}
