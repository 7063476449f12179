/*
 * Binds a TeamFooterAct's views to its fields by looking each one up by resource id and casting
 * it, and attaches a click handler on the date label that calls onViewClicked. bind returns an
 * InnerUnbinder that keeps the clicked view. Calling unbind clears every bound field and removes
 * that click listener. A second unbind call throws IllegalStateException, because the first call
 * set the target to null.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class TeamFooterAct$$ViewBinder<T extends TeamFooterAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description names both the field and the click method, so an error for a missing view
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'chartTvSelectTime' and method 'onViewClicked'");
    target.chartTvSelectTime = finder.castView(view, R.id.chart_tvSelectTime, "field 'chartTvSelectTime'");
    // The view is kept on the unbinder so unbind can detach its listener without reading the
    // target's field, which unbind sets to null.
    unbinder.chartTvSelectTimeView = view;
    // The debouncing listener passes a click to doClick and filters out repeated clicks that
    // arrive together, so the date dialog is not opened twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TeamFooterAct> implements Unbinder {
    private T target;

    View chartTvSelectTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, since the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.bmapView = null;
      target.listView = null;
      // The listener is removed through the stored view, so the target does not stay referenced
      // from the view hierarchy.
      chartTvSelectTimeView.setOnClickListener(null);
      target.chartTvSelectTime = null;
    }
  }
}
