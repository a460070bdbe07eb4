/*
 * Connects a FragmentNotifi's list and swipe-refresh layout to the views with ids list and swipe
 * under a source view, and nulls both fields in unbind. A missing view makes the constructor
 * throw. A second unbind throws IllegalStateException because target is already cleared.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kz.garvetor.www.Bobekcare.R;

public class FragmentNotifi_ViewBinding<T extends FragmentNotifi> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNotifi_ViewBinding(final T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.swipe = null;

    this.target = null;
  }
}
