/*
 * Wires the marketing analysis activity's fields and click handlers to views from the inflated
 * layout, and undoes that wiring later. bind looks up each required view by id and casts it into
 * the target's field. The two clickable views are kept on the unbinder, so unbind can detach their
 * listeners before the fields are cleared.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketinganalysis;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class MarketingAnalysisActivity$$ViewBinder<T extends MarketingAnalysisActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view,R.id.toolbar,"field 'toolbar'");

        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view,R.id.time,"field 'time'");

        // This view is both a field and the click source for onCheckTimeClicked, so it is also
        // stored on the unbinder for listener removal.
        view = finder.findRequiredView(source, R.id.check_time, "field 'checkTime' and method 'onCheckTimeClicked'");
        target.checkTime = (LinearLayout) finder.castView(view,R.id.check_time,"field 'checkTime'");
        unbinder.checkTimeView = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first has
        // been handled, so one quick double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckTimeClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.parentLinear, "field 'parentLinear'");
        target.parentLinear = (LinearLayout) finder.castView(view,R.id.parentLinear,"field 'parentLinear'");

        view = finder.findRequiredView(source, R.id.all_guanzhu, "field 'allGuanzhu'");
        target.allGuanzhu = (TextView) finder.castView(view,R.id.all_guanzhu,"field 'allGuanzhu'");

        view = finder.findRequiredView(source, R.id.all_jiemu, "field 'allJiemu'");
        target.allJiemu = (TextView) finder.castView(view,R.id.all_jiemu,"field 'allJiemu'");

        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (LinearLayout) finder.castView(view,R.id.list,"field 'list'");

        // Same pattern as checkTime: the view is a field, a click source for onGetMoreClicked, and
        // is kept for unbinding.
        view = finder.findRequiredView(source, R.id.getMore, "field 'getMore' and method 'onGetMoreClicked'");
        target.getMore = (TextView) finder.castView(view,R.id.getMore,"field 'getMore'");
        unbinder.getMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetMoreClicked();
            }
        });
        return unbinder;
    }
    /**
     * Subclasses can override this to supply their own unbinder with extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the two views whose click listeners must be removed.
     */
    protected static class InnerUnbinder<T extends MarketingAnalysisActivity> implements Unbinder {
        private T target;
        View checkTimeView;
        View getMoreView;
        protected InnerUnbinder(T target ) {this.target = target;}
        @Override
        public final void unbind() {
            // A second unbind on the same unbinder throws, because target was set to null by the
            // first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.toolbar = null;
            target.time = null;
            // Removing the listener drops the anonymous click handler, which captures the
            // activity, before the field is nulled.
            checkTimeView.setOnClickListener(null);
            target.checkTime = null;
            target.parentLinear = null;
            target.allGuanzhu = null;
            target.allJiemu = null;
            target.list = null;
            getMoreView.setOnClickListener(null);
            target.getMore = null;
        }
    }
}
