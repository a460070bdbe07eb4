/*
 * Binds an ActivityReset to its layout. The phone field and error_text view go into the target,
 * and send_btn clicks call target.send_btn(). unbind clears both fields, detaches the button's
 * listener and drops the target, throwing if it is called again.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReset_ViewBinding<T extends ActivityReset> implements Unbinder {
  protected T target;

  private View sendBtnView;

  @UiThread
  public ActivityReset_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // error_text only needs to be a TextView or a subclass of it; any other view class there makes
    // binding throw.
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'send_btn'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.error_text = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
