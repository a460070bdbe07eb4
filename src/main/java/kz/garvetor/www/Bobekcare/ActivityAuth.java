/*
 * Signs the user in with a phone number and password, then loads the profile and opens the main
 * screen as a fresh task. login posts a password grant to the token endpoint. On success the token
 * data are staged in a SharedPreferences editor, and a device token may be registered first.
 * GetUserInfo then saves the profile fields and starts MainActivity. Every branch commits the
 * editor before GetUserInfo runs, so the token is stored before navigation.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class ActivityAuth extends Activity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    /**
     * Preferences opened under MyConstands.PREFS_NAME. They hold the token, the phone, the device
     * flag and the profile fields.
     */
    SharedPreferences settings;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Войти ...");

        settings = getSharedPreferences(MyConstands.PREFS_NAME, Context.MODE_PRIVATE);


        // The mask shows unfilled slots as '*'. login strips every character except digits and a
        // leading plus, so placeholders and formatting never reach the server.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.setPlaceholder('*');
        mask.setShowingEmptySlots(true);
        FormatWatcher watcher = new MaskFormatWatcher(mask);
        watcher.installOn(phone);
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    @OnClick(R.id.register_tv)
    void register(){
        startActivity(new Intent(this, ActivityRegister.class));
    }

    @OnClick(R.id.forget_tv)
    void forget(){
        startActivity(new Intent(this, ActivityReset.class));
    }

    @OnClick(R.id.login)
    void login(){
        // An empty phone field does nothing and shows no message. The password is not checked
        // before sending.
        if (!TextUtils.isEmpty(phone.getText().toString())) {
            progressDialog.show();
            // The regex removes anything that is not a digit or plus, and any plus after the first
            // character. substring(1) then drops the first remaining character. For example, "+7
            // (123) 456-78-90" becomes "+71234567890" and then "71234567890".
            String username = phone.getText().toString().replaceAll("[^+\\d]|(?<=.)\\+", "").substring(1);
            Log.d("PPPPPP", username);
            AndroidNetworking.post(MyConstands.Token)
                    .addBodyParameter("grant_type", "password")
                    .addBodyParameter("Password", password.getText().toString())
                    .addBodyParameter("username", username)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog closes as soon as the token reply arrives, so the device
                            // and profile requests that follow run without it.
                            progressDialog.dismiss();
                            try {
                                // The token endpoint can answer with an error object instead of a
                                // failure status. That case is shown here, and nothing is stored.
                                if(response.has("error")){
                                    Toast.makeText(ActivityAuth.this, response.getString("error_description"), Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    // Nothing is written until one of the branches below calls
                                    // commit. A missing key throws before any commit and leaves
                                    // stored data unchanged.
                                    SharedPreferences.Editor editor = settings.edit();
                                    String accessToken = response.getString("access_token");
                                    editor.putString("access_token", response.getString("access_token"));
                                    editor.putString("token_type", response.getString("token_type"));
                                    editor.putString("phone", username);

                                    // A missing flag counts as sent, so device registration runs
                                    // only when is_send is stored as false. The stored refreshed
                                    // token, or an empty string, is appended to the endpoint.
                                    if(!settings.getBoolean("is_send",true)) {
                                        AndroidNetworking.get(MyConstands.Add_device + settings.getString("refreshedToken", ""))
                                                .addHeaders("Authorization", "Bearer " + accessToken)
                                                .build()
                                                .getAsJSONObject(new JSONObjectRequestListener() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("UUUUU2", ""+response);
                                                        // The flag is set only after the server accepts the
                                                        // device, so a failed attempt is tried again on the
                                                        // next login.
                                                        editor.putBoolean("is_send",true);
                                                        editor.commit();
                                                        GetUserInfo(accessToken);
                                                    }

                                                    @Override
                                                    public void onError(ANError anError) {
                                                        // A failed device registration does not block
                                                        // sign-in. The token is still saved and the profile
                                                        // is still loaded.
                                                        editor.commit();
                                                        GetUserInfo(accessToken);
                                                    }
                                                });
                                    }
                                    else {
                                        editor.commit();
                                        GetUserInfo(accessToken);
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            Toast.makeText(ActivityAuth.this, MyConstands.errorText(anError), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    });
        }

    }


    private void GetUserInfo(String accessToken) {
        AndroidNetworking.get(MyConstands.UserInfo)
                .addHeaders("Authorization", "Bearer " + accessToken)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("UUUUU", ""+response);
                        try {
                            // A missing profile key throws before commit. Then none of the four
                            // values is saved, and the screen stays open.
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("Email", response.getString("Email"));
                            editor.putString("Phone", response.getString("Phone"));
                            editor.putString("Name", response.getString("Name"));
                            editor.putString("address", response.getString("address"));
                            editor.commit();
                            // NEW_TASK with CLEAR_TASK removes the existing back stack, so
                            // pressing back in MainActivity does not return here.
                            startActivity(new Intent(ActivityAuth.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // A failed profile request still opens the main screen, only without the
                        // profile values.
                        startActivity(new Intent(ActivityAuth.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                });

    }



}
