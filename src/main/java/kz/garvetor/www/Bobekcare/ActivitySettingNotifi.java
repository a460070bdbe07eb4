/*
 * Lets the user pick a notification period of day, week or month by showing a check mark on one of
 * three rows. Each click handler shows its own mark and hides the other two, so at most one mark
 * is ever visible. The choice is kept only as view visibility, and no mark is set until the first
 * click.
 */
package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ActivitySettingNotifi extends Activity {

    @BindView(R.id.check_day)
    ImageView check_day;
    @BindView(R.id.check_week)
    ImageView check_week;
    @BindView(R.id.check_month)
    ImageView check_month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notifi);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.day)
    void day(){
        check_day.setVisibility(View.VISIBLE);
        check_week.setVisibility(View.GONE);
        check_month.setVisibility(View.GONE);
    }

    @OnClick(R.id.week)
    void week(){
        check_day.setVisibility(View.GONE);
        check_week.setVisibility(View.VISIBLE);
        check_month.setVisibility(View.GONE);
    }

    @OnClick(R.id.month)
    void month(){
        check_day.setVisibility(View.GONE);
        check_week.setVisibility(View.GONE);
        check_month.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }
}
