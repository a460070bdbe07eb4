/*
 * Shows a form for a child's name, gender, birth date, height and weight, and posts it to the
 * server either as a new record or as an update. An intent carrying an "id" extra puts the screen
 * in update mode: onCreate fills the fields from the extras and keeps the id, and add_children
 * then picks the update endpoint because Id is nonzero. GENDER and b_date live in fields, set by
 * the spinner listener and the date picker callback. Name, height and weight are read from the
 * text fields at submit time. A successful reply closes the screen, and a failed one keeps it
 * open.
 */
package kz.garvetor.www.Bobekcare;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.Calendar;

import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddChildren extends AppCompatActivity {

    @BindView(R.id.gender) Spinner gender_spinner;
    @BindView(R.id.growth)
    EditText growth;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.showDate)
    TextView showDate;
    /**
     * Labels shown by the spinner. The selected position indexes this array, so the spinner order
     * and the array order must stay the same.
     */
    @BindArray(R.array.gender)
    String[] gender;
    /**
     * Holds the last picked birth date so the picker reopens on it. It starts at the current date
     * and time.
     */
    Calendar dateAndTime = Calendar.getInstance();
    ProgressDialog progressDialog;
    /**
     * Zero means a new child. Any other value is sent as "id" to the update endpoint.
     */
    int Id = 0;
    /**
     * GENDER and b_date are required in add_children. They stay null until the intent extras, the
     * spinner or the date picker set them.
     */
    String GENDER,
            b_date,
            Name;
    int Growth,
            Weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_children);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Отправить ...");
        //*************************** Gender
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, gender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(adapter);
        Intent intent = getIntent();
        // Only the presence of "id" is checked. Missing integer extras default to 0, and missing
        // string extras leave the fields null.
        if(intent.hasExtra("id")){
            // Update children
            Id = intent.getIntExtra("id",0);
            Name = intent.getStringExtra("name");
            GENDER = intent.getStringExtra("gender");
            b_date = intent.getStringExtra("date");
            Growth = intent.getIntExtra("growth",0);
            Weight = intent.getIntExtra("weight",0);
            name.setText(Name);
            // Only the two labels matched here move the spinner, to positions 1 and 2. Any other
            // value leaves the spinner where it was.
            switch (GENDER){
                case "Мальчик": gender_spinner.setSelection(1);break;
                case "Девочка": gender_spinner.setSelection(2);break;
            }
            showDate.setText(b_date);
            // Concatenating with an empty string turns the int into text, so a missing extra shows
            // as 0.
            growth.setText(""+ Growth);
            weight.setText(""+ Weight);
        }
        gender_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps GENDER in step with the spinner, so the value sent is the label at the
                // chosen position.
                GENDER = gender[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.add_children)
    void add_children(){
        // The signed-out state is recognized by the literal text "null" in the shared token, and
        // then no request is sent.
        if(MainActivity.access_token.equals("null")){
            Toast.makeText(this, "Авторизуйте !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Name, gender and birth date are required. Height and weight are sent as typed, even when
        // empty.
        if (  TextUtils.isEmpty(name.getText().toString())
                || TextUtils.isEmpty(GENDER)
                || TextUtils.isEmpty(b_date)
                ) {
            Toast.makeText(this, "Введите обязательное поля", Toast.LENGTH_SHORT).show();
        }
        else {
            // Both callbacks of whichever request follows dismiss this dialog, so it does not stay
            // up after a reply or a failure.
            progressDialog.show();
            // An intent id of 0 also lands here and creates a new record.
            if(Id == 0){
                // Add
                AndroidNetworking.post(MyConstands.AddChild)
                        .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                        .addBodyParameter("FIO", name.getText().toString())
                        .addBodyParameter("b_date", b_date)
                        .addBodyParameter("gender", GENDER)
                        .addBodyParameter("height", growth.getText().toString())
                        .addBodyParameter("weight", weight.getText().toString())
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // A reply without "Message" skips the toast but still dismisses
                                // the dialog and closes the screen.
                                try {
                                    Toast.makeText(ActivityAddChildren.this,
                                            response.getString("Message"),
                                            Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                                finish();
                            }
                            @Override
                            public void onError(ANError anError) {
                                // A failure keeps the screen open with the entered data, so the
                                // user can send again.
                                Log.d("EEE", "" + anError.getErrorBody());
                                Toast.makeText(ActivityAddChildren.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
            }
            else {
                // Update
                AndroidNetworking.post(MyConstands.UpdateChild)
                        .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                        .addBodyParameter("id", ""+Id)
                        .addBodyParameter("FIO", name.getText().toString())
                        .addBodyParameter("b_date", b_date)
                        .addBodyParameter("gender", GENDER)
                        .addBodyParameter("height", growth.getText().toString())
                        .addBodyParameter("weight", weight.getText().toString())
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Toast.makeText(ActivityAddChildren.this,
                                            response.getString("Message"),
                                            Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                                finish();
                            }
                            @Override
                            public void onError(ANError anError) {
                                Log.d("EEE", "" + anError.getErrorBody());
                                Toast.makeText(ActivityAddChildren.this, MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
            }
        }

    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    @OnClick(R.id.showDate)
    void setDate(View v) {
        // Opens on the date held in dateAndTime. Calendar.DATE is the day of month, which is what
        // the dialog expects.
        new DatePickerDialog(ActivityAddChildren.this, onDateSetListener,
                dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DATE)).show();
    }

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DATE, dayOfMonth);
            // Months from the picker are zero-based, hence the +1. There is no zero padding, so
            // day 5 with monthOfYear 2 gives "5-3-" followed by the year.
            b_date = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
            showDate.setText(b_date);
        }
    };

}
