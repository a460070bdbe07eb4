/*
 * Sends the user's message as an authenticated POST. The send button checks, in order, that a
 * token exists ("null" means signed out) and that the text is not empty, stopping with a prompt at
 * the first check that fails. Only then does it post the text under the body key message. A
 * success clears the field and shows the server's Message; an error shows errorText.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONObject;

/**
 * A message to the shop.
 */
public class FragmentFeedBack extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback, container, false);
        // The field is final so the click listener and the response callback, which run later, can
        // read and clear it.
        final EditText message = v.findViewById(R.id.message);
        v.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign-in check comes first, so a signed-out user sees the sign-in prompt even
                // when the message is empty.
                if (MainActivity.access_token.equals("null")) {
                    Toast.makeText(getActivity(), "Авторизуйте !", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(message.getText().toString())) {
                    Toast.makeText(getActivity(), "Введите сообщение", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is read again at send time, so the post carries what the field
                    // holds at the moment of the tap.
                    AndroidNetworking.post(MyConstands.AddMessage)
                            .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                            .addBodyParameter("message", message.getText().toString())
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // the user left the screen before the answer
                                    if (getActivity() == null) return;
                                    // Clearing only on success keeps the typed message after an
                                    // error, so the user can try again.
                                    message.setText(null);
                                    Toast.makeText(getActivity(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(ANError anError) {
                                    // Same guard as in onResponse: the Toast needs the activity as
                                    // its context.
                                    if (getActivity() == null) return;
                                    Toast.makeText(getActivity(), MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
        return v;
    }
}
