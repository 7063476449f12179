/*
 * Connects the L1 field of a ConfigItem.ViewHolder to the view with the same id inside a given
 * source, and returns an Unbinder that later clears that field.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ConfigItem$ViewHolder$$ViewBinder<T extends ConfigItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is looked up by id within source; the quoted text names the field in any failure
    // message.
    view = finder.findRequiredView(source, R.id.L1, "field 'L1'");
    target.L1 = finder.castView(view, R.id.L1, "field 'L1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConfigItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the field leaves the holder with no reference to the layout's view.
      target.L1 = null;
    }
  }
}
