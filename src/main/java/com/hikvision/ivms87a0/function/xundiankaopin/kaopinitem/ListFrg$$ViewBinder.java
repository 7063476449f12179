/*
 * Binds a ListFrg's expandable list and group-name text view by id. The unbinder nulls both fields
 * and throws IllegalStateException if unbind is called a second time.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ListFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ListFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required; a missing id throws with the given description.
    view = finder.findRequiredView(source, R.id.expanListView, "field 'expanListView'");
    target.expanListView = finder.castView(view, R.id.expanListView, "field 'expanListView'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ListFrg> implements Unbinder {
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
      target.expanListView = null;
      target.itemName = null;
    }
  }
}
