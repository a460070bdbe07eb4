/*
 * Shows the children screen. ButterKnife.bind attaches the two @OnClick handlers, which open
 * ActivityAddChildren or close this screen.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class ActivityChildren extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children);
        // This must follow setContentView, since binding looks up add_children and back in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_children)
    void add_children(){
        startActivity(new Intent(this, ActivityAddChildren.class));
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }
}
