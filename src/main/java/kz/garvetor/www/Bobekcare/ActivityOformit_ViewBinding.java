/*
 * Ties an ActivityOformit to its order-form layout. The constructor finds the form's views, stores
 * each in a field of the target, and sends clicks on back and send_btn to the same-named target
 * methods. unbind reverses exactly this set: it nulls those fields, detaches both listeners and
 * drops the target. A second unbind then throws.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOformit_ViewBinding<T extends ActivityOformit> implements Unbinder {
  protected T target;

  private View backView;

  private View sendBtnView;

  @UiThread
  public ActivityOformit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name in the message shows which binding failed.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.is_pickup = Utils.findRequiredViewAsType(source, R.id.is_pickup, "field 'is_pickup'", RadioGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.promo_code = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promo_code'", EditText.class);
    // delivery must be a RadioButton and info a LinearLayout in the layout, or binding fails; a
    // broader view class there would not satisfy these casts.
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", RadioButton.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The view is kept in sendBtnView only so unbind can clear its listener later.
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
    // Guards against a second unbind, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.city = null;
    target.is_pickup = null;
    target.name = null;
    target.email = null;
    target.phone = null;
    target.address = null;
    target.promo_code = null;
    target.delivery = null;
    target.info = null;
    target.info2 = null;

    // Listeners are removed before the references are dropped, otherwise the views would still
    // hold the target through the click handlers that capture it.
    backView.setOnClickListener(null);
    backView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
