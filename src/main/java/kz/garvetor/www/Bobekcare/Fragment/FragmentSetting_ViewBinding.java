/*
 * Binds FragmentSetting's text fields and two strings to its fields and wires four clickable views
 * to its methods, then undoes the view bindings in unbind. The constructor must run on an inflated
 * layout, and the four stored view references exist so that unbind can detach the listeners it
 * set.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kz.garvetor.www.Bobekcare.R;

public class FragmentSetting_ViewBinding<T extends FragmentSetting> implements Unbinder {
  protected T target;

  private View logoutView;

  private View socnetView;

  private View notifiView;

  private View feedbackView;

  @UiThread
  public FragmentSetting_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than as a later null.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start logout
    // or an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.socnet, "method 'socnet'");
    socnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socnet();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifi, "method 'notifi'");
    notifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });

    // The strings are read once here, so the fields keep the values in effect at bind time.
    Resources res = source.getResources();
    target.menu10s = res.getString(R.string.menu10);
    target.menu7s = res.getString(R.string.menu7);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.phone = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    socnetView.setOnClickListener(null);
    socnetView = null;
    notifiView.setOnClickListener(null);
    notifiView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    this.target = null;
  }
}
