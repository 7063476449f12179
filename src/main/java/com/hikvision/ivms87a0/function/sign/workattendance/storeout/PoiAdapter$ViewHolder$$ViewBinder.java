/*
 * Wires the three views of one POI list row into a PoiAdapter.ViewHolder. bind looks up name, add
 * and ischeck in the source by id, casts each one to its field's type, stores it, and returns an
 * unbinder tied to that holder. The unbinder's unbind nulls the same three fields and may be
 * called once; a second call throws because target is cleared after the first.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PoiAdapter$ViewHolder$$ViewBinder<T extends PoiAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the row layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.ischeck, "field 'ischeck'");
    target.ischeck = finder.castView(view, R.id.ischeck, "field 'ischeck'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PoiAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.add = null;
      target.ischeck = null;
    }
  }
}
