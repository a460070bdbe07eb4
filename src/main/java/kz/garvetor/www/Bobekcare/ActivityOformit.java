/*
 * Checkout form. It collects city, pickup or delivery, name, email, phone, address and promo code,
 * and posts them with the cart JSON passed in the "json" extra. onCreate sets a phone mask,
 * prefills the fields from saved preferences, loads the cities into the spinner and wires the
 * listeners. send_btn checks the fields and sends the order. On success it returns to MainActivity
 * with the task cleared.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class ActivityOformit extends Activity {

    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.is_pickup)
    RadioGroup is_pickup;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.promo_code)
    EditText promo_code;
    @BindView(R.id.delivery)
    RadioButton delivery;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.info2)
    TextView info2;

    SharedPreferences settings;
    /**
     * Cart payload from the intent, forwarded unchanged as the "json" body parameter.
     */
    String Json;
    /**
     * cityNames and cityIds are parallel arrays. Index 0 is the placeholder with id 0, and until
     * the cities load it is the only entry.
     */
    String[] cityNames={"Выберите"};
    int[] cityIds={0};
    /**
     * Stays 0 until a real city is picked. Picking the placeholder later keeps the previous value.
     */
    int city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oformit);
        ButterKnife.bind(this);

        // The mask follows the Russian phone format, and being terminated it accepts no input past
        // the last slot. Empty slots show '*', which is why send_btn rejects any phone text still
        // holding '*'.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.setPlaceholder('*');
        mask.setShowingEmptySlots(true);

        final FormatWatcher formatWatcher = new MaskFormatWatcher(mask);
        formatWatcher.installOn(phone);


        // Starts in the state for an unchecked delivery button. The listener below switches the
        // two views after that.
        info.setVisibility(View.GONE);
        info2.setVisibility(View.VISIBLE);


        settings=getSharedPreferences(MyConstands.PREFS_NAME,MODE_PRIVATE);
        // Prefilled from the saved profile. A missing key gives null, which leaves the field empty.
        address.setText(settings.getString("address",null));
        name.setText(settings.getString("Name",null));
        email.setText(settings.getString("Email",null));
        phone.setText(settings.getString("Phone",null));


        Json=getIntent().getStringExtra("json");

        AndroidNetworking
                .get(MyConstands.City)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Sized one larger for the placeholder. For example, 5 cities give 6
                            // entries, and the city at JSON index 2 sits at position 3. An item
                            // without "name" or "id" ends parsing, and no adapter is set.
                            cityNames=new String[response.length()+1];
                            cityIds=new int[response.length()+1];

                            cityNames[0]="Выберите";
                            cityIds[0]=0;

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject item = (JSONObject) response.get(i);
                                cityNames[i + 1] = item.getString("name");
                                cityIds[i + 1] = item.getInt("id");

                            }
                            ArrayAdapter adapter = new ArrayAdapter(ActivityOformit.this, android.R.layout.simple_list_item_1, cityNames);
                            city.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(ActivityOformit.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                    }
                });

        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it does not change city_id.
                if (position!=0){
                    city_id=cityIds[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               // Checked delivery shows info and hides info2. Unchecked does the reverse.
               if (b){
                   info.setVisibility(View.VISIBLE);
                   info2.setVisibility(View.GONE);
               }else{
                   info.setVisibility(View.GONE);
                   info2.setVisibility(View.VISIBLE);
               }
            }
        });
    }
    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.send_btn)
    void send_btn() {

        View rb = findViewById(is_pickup.getCheckedRadioButtonId());
        // The index of the checked button among the group's children. With none checked the id is
        // -1, findViewById gives null and the index is -1.
        int is_pickup_index= is_pickup.indexOfChild(rb);

        Log.d("AAAA",is_pickup_index+"**");

        // Name, email, a fully typed phone, address and a pickup choice are required. Email
        // format, city and promo code are not checked.
        if (TextUtils.isEmpty(name.getText().toString()) ||
                TextUtils.isEmpty(email.getText().toString()) ||
                TextUtils.isEmpty(phone.getText().toString()) ||
                phone.getText().toString().contains("*") ||
                TextUtils.isEmpty(address.getText().toString()) ||
                is_pickup_index==-1)
        {

            Toast.makeText(this,"Введите все данные",Toast.LENGTH_SHORT).show();

        }else {

            // keep digits and a leading plus only, then drop the first character
            String phoneNumber=phone.getText().toString().replaceAll("[^+\\d]|(?<=.)\\+","");
            // For example, "+7 (701) 123-45-67" becomes "+77011234567" after the regex and
            // "77011234567" after the substring.
            phoneNumber=phoneNumber.substring(1);
            AndroidNetworking
                    .post(MyConstands.AddOrder)
                    .addHeaders("Authorization","Bearer "+MainActivity.access_token)
                   .addBodyParameter("city",""+city_id)
                    .addBodyParameter("address", address.getText().toString())
                    .addBodyParameter("phonenumber", phoneNumber)
                    .addBodyParameter("description", name.getText().toString())
                    .addBodyParameter("delivery", (is_pickup_index==1)?"true":"false")
                    .addBodyParameter("json", Json)
                    .addBodyParameter("promo", TextUtils.isEmpty(promo_code.getText().toString())?"":promo_code.getText().toString())
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The success text comes from the "Message" key. Without it a
                                // JSONException is thrown before navigation, so the form stays
                                // open.
                                Toast.makeText(ActivityOformit.this,response.getString("Message"),Toast.LENGTH_SHORT).show();

                                // NEW_TASK with CLEAR_TASK drops the whole back stack, so back
                                // cannot return to this form after an order.
                                startActivity(new Intent(ActivityOformit.this,MainActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.d("EEEEE",anError.getErrorCode()+"**"+anError.getErrorDetail());
                            // Shows the server's error body to the user as is, or a word on the
                            // lost connection when no answer came.
                            Toast.makeText(ActivityOformit.this,MyConstands.errorText(anError),Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
