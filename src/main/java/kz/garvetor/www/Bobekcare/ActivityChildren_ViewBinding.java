/*
 * Connects the add and back buttons of an ActivityChildren screen to its add_children and back
 * methods, and removes those listeners on unbind. Only click handlers are bound here and no view
 * fields are assigned. unbind therefore clears just the two stored views and the target, and a
 * second call throws.
 */
package kz.garvetor.www.Bobekcare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityChildren_ViewBinding<T extends ActivityChildren> implements Unbinder {
  protected T target;

  private View addChildrenView;

  private View backView;

  @UiThread
  public ActivityChildren_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both ids are required. A layout without either one makes the constructor throw.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    addChildrenView.setOnClickListener(null);
    addChildrenView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
