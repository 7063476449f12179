/*
 * Connects a group row's view holder to its layout in the same way as the child binder. bind finds
 * each of the eight required views by id, casts it to the field's type and assigns it to the
 * holder. The returned unbinder nulls those fields again. The add and delete image views bound
 * here are the ones the adapter later gives click listeners for raising and lowering a score.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinItemExpandNoAddDeleteAdapter$ParentViewHolder$$ViewBinder<T extends KaopinItemExpandNoAddDeleteAdapter.ParentViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    KaopinItemExpandNoAddDeleteAdapter$ParentViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parentName, "field 'parentName'");
    target.parentName = finder.castView(view, R.id.parentName, "field 'parentName'");
    // Each description string names the holder field. The finder uses it to report a view that is
    // missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.nowScore, "field 'nowScore'");
    target.nowScore = finder.castView(view, R.id.nowScore, "field 'nowScore'");
    view = finder.findRequiredView(source, R.id.xiegang, "field 'xiegang'");
    target.xiegang = finder.castView(view, R.id.xiegang, "field 'xiegang'");
    view = finder.findRequiredView(source, R.id.allScore, "field 'allScore'");
    target.allScore = finder.castView(view, R.id.allScore, "field 'allScore'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends KaopinItemExpandNoAddDeleteAdapter.ParentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference is dropped once the fields are cleared, so a repeated unbind reaches
      // this check and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the holder no longer keeps the row's views alive.
     */
    protected void unbind(T target) {
      target.parentName = null;
      target.delete = null;
      target.nowScore = null;
      target.xiegang = null;
      target.allScore = null;
      target.add = null;
      target.image1 = null;
      target.l1 = null;
    }
  }
}
