/*
 * Registers a new account: the screen loads a city list into a spinner, checks the form, posts it
 * to the register endpoint and, on one exact success message, saves the returned access token. It
 * may then register the device's push token, fetches the user's profile into the shared
 * preferences and restarts the app at MainActivity with a cleared task. city_id, cityIds and
 * cityNames are shared by the city loader, the spinner listener and register(), so register() can
 * only send a real city after the list has loaded and the user has picked one. The token and
 * profile go to the same preferences file that MainActivity reads.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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

public class ActivityRegister extends Activity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.confirmpassword)
    EditText confirmpassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.email)
    EditText email;

    /**
     * Server id of the chosen city, where 0 means none is chosen and register() refuses. Only the
     * spinner listener sets it, copying it from cityIds.
     */
    int city_id=0;
    ArrayAdapter adapter;
    ProgressDialog progressDialog;
    SharedPreferences settings;
    /**
     * Starts as a one-entry placeholder so the spinner has something to show before the city
     * request answers. It is replaced together with cityIds, index for index.
     */
    String[] cityNames={"Выберите"};
    /**
     * Parallel to cityNames: cityIds[i] is the id for the name at spinner position i, and position
     * 0 holds 0.
     */
    int[] cityIds={0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Shown only while the register request runs; every reply path of that request dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Отправить ...");
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,cityNames);
        city.setAdapter(adapter);

        // Formats the phone field as a Russian number as the user types. The '*' placeholder and
        // the visible empty slots mean the field shows the whole template, which is why the number
        // is stripped to digits before sending.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        settings = getSharedPreferences(MyConstands.PREFS_NAME, MODE_PRIVATE);
        mask.setPlaceholder('*');
        mask.setShowingEmptySlots(true);
        final FormatWatcher watcher = new MaskFormatWatcher(mask);
        watcher.installOn(phone);

        // The request is asynchronous, so until it answers the spinner holds only the placeholder,
        // city_id stays 0 and register() refuses.
        AndroidNetworking.get(MyConstands.City)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // index 0 is the "choose a city" placeholder
                            cityNames = new String[response.length()+1];
                            // Both arrays are one longer than the response so each city shifts up
                            // by one. For example, 3 cities give 4 entries, with the cities at
                            // positions 1 to 3.
                            cityIds = new int[response.length()+1];
                            cityNames[0]="Выберите город";
                            cityIds[0]=0;
                            for (int i=0;i<response.length();i++) {
                                // A missing name or id throws JSONException and leaves the loop
                                // early. The fields already point at the new, partly filled
                                // arrays, but the spinner keeps its old adapter.
                                JSONObject item = (JSONObject) response.get(i);
                                cityNames[i+1] = item.getString("name");
                                cityIds[i+1] = item.getInt("id");
                            }
                            // A new adapter is needed because ArrayAdapter keeps the array it was
                            // built with, so reassigning cityNames alone would not change the
                            // spinner.
                            adapter = new ArrayAdapter<>(ActivityRegister.this,android.R.layout.simple_list_item_1,cityNames);
                            city.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(ActivityRegister.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                    }
                });


        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder. Picking it again keeps the previous city_id
                // instead of resetting it to 0.
                if(i!=0){
                    city_id = cityIds[i];
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    @OnClick(R.id.register)
    void register(){
        // Name, phone and a chosen city are required, while email and address may be empty.
        if(!TextUtils.isEmpty(name.getText().toString())&&!TextUtils.isEmpty(phone.getText().toString())&&city_id!=0){

            // The password must be non-empty and match its confirmation exactly.
            if(password.getText().toString().equals(confirmpassword.getText().toString())&&!TextUtils.isEmpty(password.getText().toString())) {

                // strip the mask formatting and the leading '+'
                String phoneNumber = phone.getText().toString().replaceAll("[^+\\d]|(?<=.)\\+", "");
                // The regex drops every character that is neither a digit nor '+', and any '+'
                // after the first character. For example, '+7 (701) 234-56-78' becomes
                // '+77012345678', and this substring leaves '77012345678'.
                phoneNumber = phoneNumber.substring(1);

                progressDialog.show();

                // Sends the password and its confirmation as typed, the city id as a string, and
                // email and address even when they are empty.
                AndroidNetworking.post(MyConstands.Register)
                        .addBodyParameter("PhoneNumber", phoneNumber)
                        .addBodyParameter("Password", password.getText().toString())
                        .addBodyParameter("ConfirmPassword", confirmpassword.getText().toString())
                        .addBodyParameter("Name", name.getText().toString())
                        .addBodyParameter("city", city_id+"")
                        .addBodyParameter("Email", email.getText().toString())
                        .addBodyParameter("address", address.getText().toString())
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("ssssss",response.optString("Message")+" ");
                                try {
                                    progressDialog.dismiss();
                                    Toast.makeText(ActivityRegister.this, response.getString("Message"), Toast.LENGTH_SHORT).show();
                                    // Success is recognised only by this exact message text. Any
                                    // other message is just shown as a toast and the user stays on
                                    // the form.
                                    if(response.getString("Message").equals("Регистрация прошла успешно")){
                                        // The token is staged in this editor and written by
                                        // whichever commit runs below, so it is stored before
                                        // GetUserInfo starts.
                                        final SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("access_token",response.getString("access_token"));
                                        final String token= response.getString("access_token");


                                        // is_send defaults to true, so device registration runs
                                        // only when false was stored earlier. The stored
                                        // refreshedToken is appended to the endpoint path.
                                        if(!settings.getBoolean("is_send",true)){
                                            AndroidNetworking.get(MyConstands.Add_device +settings.getString("refreshedToken",""))
                                                    .addHeaders("Authorization", "Bearer "+token)
                                                    .build()
                                                    .getAsJSONObject(new JSONObjectRequestListener() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            Log.d("UUUUU2",response+"");
                                                            // Only a successful device call sets is_send to
                                                            // true. On failure it stays false and only the
                                                            // access token is committed.
                                                            editor.putBoolean("is_send", true);
                                                            editor.commit();
                                                            GetUserInfo(token);
                                                        }

                                                        @Override
                                                        public void onError(ANError anError) {
                                                            editor.commit();
                                                            GetUserInfo(token);
                                                        }
                                                    });
                                        }else {
                                            editor.commit();
                                            GetUserInfo(token);
                                        }

                                    }
                                } catch (JSONException e) {
                                    // A reply without Message or access_token ends here: the
                                    // dialog is already dismissed, nothing is saved and the screen
                                    // stays.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // A network or HTTP failure shows the error text and hides the
                                // dialog, leaving the form filled for another try.
                                Toast.makeText(ActivityRegister.this, MyConstands.errorText(anError), Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        });
            }else {
                Toast.makeText(ActivityRegister.this, "Введите одинаковый пароль", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(ActivityRegister.this, "Введите обязательные поля !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the profile with the bearer token and copies Email, Phone, Name and address into the
     * preferences, where MainActivity's drawer header reads Name and Phone. Both reply paths start
     * MainActivity with NEW_TASK and CLEAR_TASK, which drops this screen and the rest of the back
     * stack, so a fresh MainActivity reads the saved token in onCreate.
     */
    private void GetUserInfo(String token) {
        AndroidNetworking.get(MyConstands.UserInfo)
                .addHeaders("Authorization", "Bearer "+token)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("UUUUU",response+"");
                        try {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("Email",response.getString("Email"));
                            editor.putString("Phone",response.getString("Phone"));
                            editor.putString("Name",response.getString("Name"));
                            editor.putString("address",response.getString("address"));
                            // Commit runs only after all four fields have parsed, so one missing
                            // field means none of them is saved.
                            editor.commit();
                            startActivity(new Intent(ActivityRegister.this, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        } catch (JSONException e) {
                            // A missing profile field leaves the user on this screen with the
                            // access token already saved and no navigation.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed profile request still goes to MainActivity. The header then
                        // shows whatever Name and Phone were stored before, or empty text.
                        startActivity(new Intent(ActivityRegister.this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                });
    }

    @OnClick(R.id.agreement)
    void agreement(){
        startActivity(new Intent(ActivityRegister.this, ActivityAgreement.class));
    }


}
