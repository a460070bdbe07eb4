/*
 * Requests a password reset for a phone number. The field is masked as a Russian number, and
 * send_btn strips it to digits and posts it to the reset endpoint. The server's boolean success
 * decides the outcome: on true a toast is shown and the screen closes, otherwise the server's text
 * appears inline in error_text and the user stays.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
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

public class ActivityReset extends Activity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.error_text)
    TextView error_text;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("отправить ...");

        // Uses the same mask as the registration screen, so the number is stripped the same way
        // before sending.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.setPlaceholder('*');
        mask.setShowingEmptySlots(true);
        final FormatWatcher watcher = new MaskFormatWatcher(mask);
        watcher.installOn(phone);
    }

    @OnClick(R.id.send_btn)
    void send_btn(){

        // An empty field does nothing and shows no message. The dialog appears only when a request
        // is about to go out.
        if(!TextUtils.isEmpty(phone.getText().toString())) {
            progressDialog.show();

            // strip the mask formatting and the leading '+'
            String number = phone.getText().toString().replaceAll("[^+\\d]|(?<=.)\\+", "");
            // Drops the leading '+' left by the regex. For example, '+7 (701) 234-56-78' becomes
            // '77012345678', the same form that registration sends.
            number = number.substring(1);
            Log.d("PPPPPP",number);


             AndroidNetworking.post(MyConstands.Reset)
                     .addBodyParameter("Number", number)
                     .build()
                     .getAsJSONObject(new JSONObjectRequestListener() {
                         @Override
                         public void onResponse(JSONObject response) {
                             progressDialog.dismiss();
                             try {
                                 // The reply's text is under the key spelled responce. On success
                                 // it is toasted and the screen closes; otherwise it stays in
                                 // error_text for another attempt.
                                 if(response.getBoolean("success")) {
                                     Toast.makeText(ActivityReset.this, response.getString("responce"), Toast.LENGTH_SHORT).show();
                                     finish();
                                 }else {
                                     error_text.setText( response.getString("responce"));
                                 }
                             } catch (JSONException e) {
                                 // A reply without success or responce is only logged, and the
                                 // dialog has already been dismissed above.
                                 e.printStackTrace();
                             }
                         }

                         @Override
                         public void onError(ANError anError) {
                             Toast.makeText(ActivityReset.this, MyConstands.errorText(anError), Toast.LENGTH_LONG).show();
                             progressDialog.dismiss();
                         }
                     });
        }
    }
}
