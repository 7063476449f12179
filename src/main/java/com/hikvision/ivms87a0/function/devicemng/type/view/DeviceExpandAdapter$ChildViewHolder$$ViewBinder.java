/*
 * Binds the name text, ability switch and icon views of a child row holder, and returns an
 * unbinder that clears them again. Each id is looked up in the source with findRequiredView and
 * cast to the field's type, so a missing id or a wrong widget type fails at bind time instead of
 * later.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

public class DeviceExpandAdapter$ChildViewHolder$$ViewBinder<T extends DeviceExpandAdapter.ChildViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the same target, so its unbind nulls
    // exactly the fields assigned below.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.ability_sb1, "field 'abilitySb1'");
    target.abilitySb1 = (SwitchButton) finder.castView(view, R.id.ability_sb1, "field 'abilitySb1'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) finder.castView(view, R.id.image1, "field 'image1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DeviceExpandAdapter.ChildViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws and each bind result
      // can be unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.abilitySb1 = null;
      target.image1 = null;
    }
  }
}
