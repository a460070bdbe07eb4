/*
 * Connects ActivityListProducts to its layout for ButterKnife. The constructor looks up six views
 * into the target's fields and wires five clickable views to the target's handler methods. unbind
 * undoes all of it. Each lookup fails at once with a message naming the field or method when its
 * id is not in the layout. The binding holds the target from construction until unbind, which may
 * run once.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityListProducts_ViewBinding<T extends ActivityListProducts> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View filterView;

  private View sortView;

  private View backView;

  private View filterOkView;

  private View resetView;

  @UiThread
  public ActivityListProducts_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    target.pricefrom = Utils.findRequiredViewAsType(source, R.id.pricefrom, "field 'pricefrom'", EditText.class);
    target.priceto = Utils.findRequiredViewAsType(source, R.id.priceto, "field 'priceto'", EditText.class);
    target.brend = Utils.findRequiredViewAsType(source, R.id.brend, "field 'brend'", Spinner.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'Filter'");
    filterView = view;
    // The debouncing listener lets one click through and ignores further clicks that come in at
    // the same moment, so a double tap does not open two sort dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'Sort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sort();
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
    view = Utils.findRequiredView(source, R.id.filter_ok, "method 'filter_ok'");
    filterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.pricefrom = null;
    target.priceto = null;
    target.brend = null;
    target.grid = null;
    target.swipe = null;

    // Removing the listeners drops their references to the target.
    filterView.setOnClickListener(null);
    filterView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    backView.setOnClickListener(null);
    backView = null;
    filterOkView.setOnClickListener(null);
    filterOkView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // Cleared last so the null check above catches a repeated call.
    this.target = null;
  }
}
