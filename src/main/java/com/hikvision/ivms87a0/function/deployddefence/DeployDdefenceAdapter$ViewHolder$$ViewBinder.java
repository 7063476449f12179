/*
 * Binds the five row views of the adapter's ViewHolder by resource id and returns an unbinder that
 * clears them again. bind looks up each view in source, casts it to the field's declared type and
 * assigns it. The returned InnerUnbinder keeps the holder until unbind sets all five fields back
 * to null.
 */
package com.hikvision.ivms87a0.function.deployddefence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class DeployDdefenceAdapter$ViewHolder$$ViewBinder<T extends com.hikvision.ivms87a0.function.deployddefence.DeployDdefenceAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can substitute its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source.
    // castView then checks the widget class, so a layout using another widget type fails here
    // rather than later.
    view = finder.findRequiredView(source, R.id.cbChecked, "field 'cbChecked'");
    target.cbChecked = (ImageView) finder.castView(view, R.id.cbChecked, "field 'cbChecked'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = (TextView) finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.mode, "field 'mode'");
    target.mode = (TextView) finder.castView(view, R.id.mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.time_replace, "field 'timeReplace'");
    target.timeReplace = (ImageView) finder.castView(view, R.id.time_replace, "field 'timeReplace'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) finder.castView(view, R.id.status, "field 'status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.deployddefence.DeployDdefenceAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cbChecked = null;
      target.storeName = null;
      target.mode = null;
      target.timeReplace = null;
      target.status = null;
    }
  }
}
