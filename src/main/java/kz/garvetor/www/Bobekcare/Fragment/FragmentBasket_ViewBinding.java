/*
 * Binds a FragmentBasket to its layout. The constructor stores the list, empty text, swipe-refresh
 * layout and total price view in the target and routes btn_buy clicks to target.btn_buy(). unbind
 * nulls those fields, removes the buy button's listener and drops the target, so a second call
 * throws.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kz.garvetor.www.Bobekcare.R;

public class FragmentBasket_ViewBinding<T extends FragmentBasket> implements Unbinder {
  protected T target;

  private View btnBuyView;

  @UiThread
  public FragmentBasket_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // This is the support library SwipeRefreshLayout, so the layout must use that class or a
    // subclass, or binding fails.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'btn_buy'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.empty = null;
    target.swipe = null;
    target.total_price = null;

    // Removing the listener releases the fragment that the anonymous handler captured.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    this.target = null;
  }
}
