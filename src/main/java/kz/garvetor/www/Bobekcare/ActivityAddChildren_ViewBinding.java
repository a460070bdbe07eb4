/*
 * Wires the add-child form's views and clicks into an ActivityAddChildren instance and undoes that
 * wiring on unbind. The constructor looks up each required view in source and assigns the typed
 * fields. It attaches listeners that forward to setDate, add_children and back, and it loads the
 * gender string array. unbind clears the view fields and listeners and may run only once.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddChildren_ViewBinding<T extends ActivityAddChildren> implements Unbinder {
  protected T target;

  private View setDateView;

  private View addChildrenView;

  private View backView;

  @UiThread
  public ActivityAddChildren_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the layout lacks the id or holds
    // another view type.
    target.gender_spinner = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender_spinner'", Spinner.class);
    target.growth = Utils.findRequiredViewAsType(source, R.id.growth, "field 'growth'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // The date text view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.showDate, "field 'showDate' and method 'setDate'");
    target.showDate = Utils.castView(view, R.id.showDate, "field 'showDate'", TextView.class);
    setDateView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_children, "method 'add_children'");
    addChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_children();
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
    
    // The string array comes from resources, not from a view, so unbind has nothing to clear for
    // it.
    target.gender = source.getResources().getStringArray(R.array.gender);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gender_spinner = null;
    target.growth = null;
    target.weight = null;
    target.name = null;
    target.showDate = null;

    // Removing the listeners stops the views from holding references back to the activity.
    setDateView.setOnClickListener(null);
    setDateView = null;
    addChildrenView.setOnClickListener(null);
    addChildrenView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
