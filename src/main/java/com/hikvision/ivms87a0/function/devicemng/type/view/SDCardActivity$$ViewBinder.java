/*
 * Binds an SDCardActivity's toolbar and SD_parent fields to views found by resource id, and
 * returns an unbinder that sets them back to null. For each field, bind looks up the required view
 * in source, casts it to the field's type and stores it on target. The unbinder keeps the target
 * until unbind is first called.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SDCardActivity$$ViewBinder<T extends SDCardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.SDCard_toolbar, "field 'SDCardToolbar'");
    target.SDCardToolbar = finder.castView(view, R.id.SDCard_toolbar, "field 'SDCardToolbar'");
    view = finder.findRequiredView(source, R.id.SD_parent, "field 'SD_parent'");
    target.SD_parent = finder.castView(view, R.id.SD_parent, "field 'SD_parent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SDCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is cleared after the first one; a subclass can override
     * the protected unbind(T) to clear more fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.SDCardToolbar = null;
      target.SD_parent = null;
    }
  }
}
