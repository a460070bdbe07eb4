/*
 * Binds MainActivity's views, click handler and menu strings in the style of Butter Knife's
 * generated binders. The constructor fills the target's fields from the source view and its
 * resources. unbind clears the view fields and the click listener. unbind may run only once, and a
 * second call throws.
 */
package kz.garvetor.www.Bobekcare;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View menuSettingView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, naming the quoted field, if the view is
    // missing or has another type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.menuSetting, "field 'menuSetting' and method 'menuSetting'");
    target.menuSetting = Utils.castView(view, R.id.menuSetting, "field 'menuSetting'", ImageButton.class);
    // The view is kept so unbind can remove its listener.
    menuSettingView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSetting();
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The ten menu strings are loaded once here, and unbind does not clear them.
    Resources res = source.getResources();
    target.menu1s = res.getString(R.string.menu1);
    target.menu2s = res.getString(R.string.menu2);
    target.menu3s = res.getString(R.string.menu3);
    target.menu4s = res.getString(R.string.menu4);
    target.menu5s = res.getString(R.string.menu5);
    target.menu6s = res.getString(R.string.menu6);
    target.menu7s = res.getString(R.string.menu7);
    target.menu8s = res.getString(R.string.menu8);
    target.menu9s = res.getString(R.string.menu9);
    target.menu10s = res.getString(R.string.menu10);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.menuSetting = null;
    target.navigationView = null;

    menuSettingView.setOnClickListener(null);
    menuSettingView = null;

    this.target = null;
  }
}
