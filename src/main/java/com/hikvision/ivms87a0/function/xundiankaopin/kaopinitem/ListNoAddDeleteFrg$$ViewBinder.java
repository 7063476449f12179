/*
 * Binds the expandable list and the heading text view into a ListNoAddDeleteFrg, and returns an
 * unbinder that nulls them. Views are found by id in the source, cast, and assigned to the
 * target's fields. The unbinder keeps the target until it is released once.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ListNoAddDeleteFrg$$ViewBinder<T extends ListNoAddDeleteFrg> implements ViewBinder<T> {
  /** Creates a unbinder for the view and binds the targets for the view. */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Both ids are required: a layout without either view makes binding fail with a message naming
    // the field.
    view = finder.findRequiredView(source, R.id.expanListView, "field 'expanListView'");
    target.expanListView = finder.castView(view, R.id.expanListView, "field 'expanListView'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Unbinder for the view. */
  protected static class InnerUnbinder<T extends ListNoAddDeleteFrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so any later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.expanListView = null;
      target.itemName = null;
    }
  }
}
