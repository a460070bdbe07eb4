/*
 * Shows a text screen. onCreate sets the layout and makes the back control close the activity. It
 * then hands the Agreement address and the text view to FragmentUsDos.loadText.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import kz.garvetor.www.Bobekcare.Fragment.FragmentUsDos;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

/**
 * The user agreement, as the server gives it.
 */
public class ActivityAgreement extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Back finishes only this activity, which returns the user to the screen that started it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This must run after setContentView, because findViewById returns null until the layout
        // is inflated.
        FragmentUsDos.loadText(MyConstands.Agreement, findViewById(R.id.text));
    }
}
