/*
 * Fills a TextView with a text fetched from the server. onCreateView inflates the text layout and
 * passes its text view to loadText with the delivery-conditions URL. loadText sends a GET, and
 * when the JSON reply arrives it sets the reply's text field on the view. The request is
 * asynchronous, so the view keeps its inflated content until the answer comes.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The delivery conditions, as the server gives them.
 */
public class FragmentUsDos extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_text, container, false);
        loadText(MyConstands.Condition, v.findViewById(R.id.text));
        return v;
    }

    /** Shows the "text" of the server's answer at url; the user agreement is loaded the same way. */
    public static void loadText(String url, final TextView text) {
        AndroidNetworking.get(url)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply without a string field named text only logs the stack trace and
                        // leaves the view unchanged.
                        try {
                            text.setText(response.getString("text"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }
}
