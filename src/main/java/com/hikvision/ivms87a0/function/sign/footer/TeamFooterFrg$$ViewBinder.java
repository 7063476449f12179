/*
 * Looks up the fragment's map view, pull-to-refresh list and date label in the given source, casts
 * each one and assigns it to the target's field. Clicks on the date label are routed to
 * onViewClicked. The returned unbinder keeps the label view so unbind can later detach that click
 * listener and null the same three fields.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class TeamFooterFrg$$ViewBinder<T extends TeamFooterFrg> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so the label view can be recorded on it while binding.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
        target.bmapView = (TextureMapView) finder.castView(view, R.id.bmapView, "field 'bmapView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'chartTvSelectTime' and method 'onViewClicked'");
        target.chartTvSelectTime = (TextView) finder.castView(view, R.id.chart_tvSelectTime, "field 'chartTvSelectTime'");
        // Kept so unbind can remove the click listener without going through the target's field.
        unbinder.chartTvSelectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory so a subclass can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TeamFooterFrg> implements Unbinder {
        private T target;

        View chartTvSelectTimeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because the first one sets target to null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.bmapView = null;
            target.listView = null;
            // The listener is cleared before the label field is nulled.
            chartTvSelectTimeView.setOnClickListener(null);
            target.chartTvSelectTime = null;
        }
    }
}
