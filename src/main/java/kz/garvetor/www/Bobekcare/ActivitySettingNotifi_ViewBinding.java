package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySettingNotifi_ViewBinding<T extends ActivitySettingNotifi> implements Unbinder {
  protected T target;

  private View view2131296330;

  private View view2131296558;

  private View view2131296434;

  private View view2131296296;

  @UiThread
  public ActivitySettingNotifi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.check_day = Utils.findRequiredViewAsType(source, R.id.check_day, "field 'check_day'", ImageView.class);
    target.check_week = Utils.findRequiredViewAsType(source, R.id.check_week, "field 'check_week'", ImageView.class);
    target.check_month = Utils.findRequiredViewAsType(source, R.id.check_month, "field 'check_month'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.day, "method 'day'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.day();
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "method 'week'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "method 'month'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check_day = null;
    target.check_week = null;
    target.check_month = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;

    this.target = null;
  }
}
