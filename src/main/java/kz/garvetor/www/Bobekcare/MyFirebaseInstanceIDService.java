package kz.garvetor.www.Bobekcare;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kz.garvetor.www.Bobekcare.Util.MyConstands;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    SharedPreferences settings;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");

        // Preferences are opened on each refresh because the field is set nowhere else.
        settings = getSharedPreferences(MyConstands.PREFS_NAME, MODE_PRIVATE);
        sendRegistrationToServer(refreshedToken);
    }

    // Stores the token locally and marks it as not yet sent
    private void sendRegistrationToServer(String token) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("refreshedToken", token);
        // A false is_send flags the new token as not yet uploaded. commit writes synchronously
        // before the service returns.
        editor.putBoolean("is_send", false);
        editor.commit();
    }

}
