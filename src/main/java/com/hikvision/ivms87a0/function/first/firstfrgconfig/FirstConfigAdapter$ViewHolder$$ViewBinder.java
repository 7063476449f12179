/*
 * Binds the four views of a FirstConfigAdapter.ViewHolder from a row view and returns an Unbinder
 * that clears them again. bind looks up each id through Finder, which requires the view to exist,
 * then casts it to the field's type and assigns it. The unbinder keeps the target until unbind()
 * nulls the four fields and then releases the target.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class FirstConfigAdapter$ViewHolder$$ViewBinder<T extends FirstConfigAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field so that a missing id can be reported by field name.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = finder.castView(view, R.id.change, "field 'change'");
    view = finder.findRequiredView(source, R.id.config_holder, "field 'config_holder'");
    target.config_holder = finder.castView(view, R.id.config_holder, "field 'config_holder'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FirstConfigAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.delete = null;
      target.name = null;
      target.change = null;
      target.config_holder = null;
    }
  }
}
