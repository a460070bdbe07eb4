/*
 * Binds a FragmentFavorite to its grid and swipe-refresh layout, storing both in the target. It
 * wires no clicks, so unbind only nulls the two fields and the target, and it throws on a repeated
 * call.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kz.garvetor.www.Bobekcare.R;

public class FragmentFavorite_ViewBinding<T extends FragmentFavorite> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFavorite_ViewBinding(final T target, View source) {
    this.target = target;

    // The grid id must refer to a GridView in the layout, or binding throws with the field named.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grid = null;
    target.swipe = null;

    this.target = null;
  }
}
