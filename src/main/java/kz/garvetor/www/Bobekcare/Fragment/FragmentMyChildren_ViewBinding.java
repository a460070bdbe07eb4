/*
 * Connects a FragmentMyChildren to its views: the constructor looks up the list, the swipe-refresh
 * layout and the add-children button under a source view by id, and throws at once if any of them
 * is missing. The button's click is routed to target.add_children(). unbind detaches everything
 * again and may run only once, because a second call finds target already null and throws.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kz.garvetor.www.Bobekcare.R;

public class FragmentMyChildren_ViewBinding<T extends FragmentMyChildren> implements Unbinder {
  protected T target;

  private View addChildrenView;

  @UiThread
  public FragmentMyChildren_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_children, "method 'add_children'");
    addChildrenView = view;
    // A DebouncingOnClickListener drops a click that comes in while an earlier one is still
    // pending, so a quick double tap calls add_children once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_children();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.swipe = null;

    // The listener is removed before the field is dropped, so the button no longer holds the
    // anonymous class and, through it, the target.
    addChildrenView.setOnClickListener(null);
    addChildrenView = null;

    this.target = null;
  }
}
