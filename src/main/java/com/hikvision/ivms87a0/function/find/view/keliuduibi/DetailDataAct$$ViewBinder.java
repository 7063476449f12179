/*
 * Binds DetailDataAct's toolbar and list fields to views found in the source, and returns an
 * unbinder that later nulls those two fields. bind must run before the fields are read, and each
 * binding can be undone once.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class DetailDataAct$$ViewBinder<T extends DetailDataAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so a layout
    // lacking either view stops binding before any field is set.
    view = finder.findRequiredView(source, R.id.chart_toolBar1, "field 'chartToolBar1'");
    target.chartToolBar1 = finder.castView(view, R.id.chart_toolBar1, "field 'chartToolBar1'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailDataAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chartToolBar1 = null;
      target.list = null;
    }
  }
}
