/*
 * Connects ActivitySettingNotifi to its layout. The constructor looks up the three check-mark
 * images into the target's fields and attaches click listeners that call day, week, month and
 * back, keeping each clicked view so unbind() can detach it. Every lookup is required, so an id
 * missing from the layout fails at construction. unbind() nulls the fields, removes the listeners
 * and clears target, so a second call throws.
 */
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

  private View dayView;

  private View weekView;

  private View monthView;

  private View backView;

  @UiThread
  public ActivitySettingNotifi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.check_day = Utils.findRequiredViewAsType(source, R.id.check_day, "field 'check_day'", ImageView.class);
    target.check_week = Utils.findRequiredViewAsType(source, R.id.check_week, "field 'check_week'", ImageView.class);
    target.check_month = Utils.findRequiredViewAsType(source, R.id.check_month, "field 'check_month'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.day, "method 'day'");
    dayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous bound click has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.day();
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "method 'week'");
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "method 'month'");
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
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

    // The stored views are needed here because the listeners sit on views that the target holds no
    // field for.
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
