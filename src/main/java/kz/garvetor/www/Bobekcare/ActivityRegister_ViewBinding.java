/*
 * Binds an ActivityRegister to its registration layout. The constructor stores the form's text
 * fields and the city spinner in the target and sends clicks on back, register and agreement to
 * the same-named target methods. The three clicked views are kept so unbind can detach their
 * listeners. unbind then nulls the target's fields and its own target, and any further call
 * throws.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityRegister_ViewBinding<T extends ActivityRegister> implements Unbinder {
  protected T target;

  private View backView;

  private View registerView;

  private View agreementView;

  @UiThread
  public ActivityRegister_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // confirmpassword and password are both EditText, so swapping their ids in the layout would
    // swap the two fields' contents without any binding error.
    target.confirmpassword = Utils.findRequiredViewAsType(source, R.id.confirmpassword, "field 'confirmpassword'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The anonymous listener captures target, so until unbind detaches it, the back view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.confirmpassword = null;
    target.password = null;
    target.city = null;
    target.name = null;
    target.address = null;
    target.email = null;

    // Each listener is cleared before its view reference is dropped; otherwise the view would
    // still hold the captured target.
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
