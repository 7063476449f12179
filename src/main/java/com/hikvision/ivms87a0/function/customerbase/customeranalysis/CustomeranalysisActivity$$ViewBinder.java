/*
 * Looks up every view the customer analysis screen needs by resource id, casts it into the
 * matching field of the activity, and gives seven of those views debounced click listeners that
 * call the activity's handlers. bind() fills the fields and hands back an InnerUnbinder that holds
 * each view that received a listener. That unbinder's unbind() later removes those listeners and
 * clears every field. bind must run before unbind, and unbinding twice throws.
 */
package com.hikvision.ivms87a0.function.customerbase.customeranalysis;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.RoundRectView.RoundRectView;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

/**
 * Binder for CustomeranalysisActivity and its subclasses; it only writes package-visible fields
 * and calls public handlers, so it keeps no state of its own.
 */
public class CustomeranalysisActivity$$ViewBinder<T extends CustomeranalysisActivity> implements ViewBinder<T> {

    /**
     * Assigns the views one after another from the same source; a missing id stops the binding at
     * that view, so the fields after it stay unset.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The quoted text names the field, and for clickable views also the method, in the failure
        // message raised when the id is not found or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.mine_tb, "field 'mineTb'");
        target.mineTb = finder.castView(view, R.id.mine_tb, "field 'mineTb'");
        view = finder.findRequiredView(source, R.id.check_day, "field 'checkDay' and method 'onRbDayClicked'");
        target.checkDay = finder.castView(view, R.id.check_day, "field 'checkDay'");
        // The view is kept in the unbinder so its listener can still be removed after the activity
        // field is set to null.
        unbinder.checkDayView = view;
        // The debouncing listener swallows clicks that arrive right after one it has just handled,
        // so a double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onRbDayClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.check_week, "field 'checkWeek' and method 'onRbWeekClicked'");
        target.checkWeek = finder.castView(view, R.id.check_week, "field 'checkWeek'");
        unbinder.checkWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onRbWeekClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.check_mouth, "field 'checkMouth' and method 'onRbMonthClicked'");
        target.checkMouth = finder.castView(view, R.id.check_mouth, "field 'checkMouth'");
        unbinder.checkMouthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onRbMonthClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.check_year, "field 'checkYear' and method 'onRbYearClicked'");
        target.checkYear = finder.castView(view, R.id.check_year, "field 'checkYear'");
        unbinder.checkYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onRbYearClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
        // check_time, detail and saixun all forward to onViewClicked with the clicked view,
        // because that one handler switches on the view id to tell them apart.
        view = finder.findRequiredView(source, R.id.check_time, "field 'checkTime' and method 'onViewClicked'");
        target.checkTime = finder.castView(view, R.id.check_time, "field 'checkTime'");
        unbinder.checkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to the pie chart are display-only, so they get a field but no
        // listener and no entry in the unbinder.
        view = finder.findRequiredView(source, R.id.keliu_count, "field 'keliuCount'");
        target.keliuCount = finder.castView(view, R.id.keliu_count, "field 'keliuCount'");
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
        target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
        view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
        target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
        view = finder.findRequiredView(source, R.id.nan_p, "field 'nanP'");
        target.nanP = finder.castView(view, R.id.nan_p, "field 'nanP'");
        view = finder.findRequiredView(source, R.id.nv_p, "field 'nvP'");
        target.nvP = finder.castView(view, R.id.nv_p, "field 'nvP'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
        unbinder.detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
        target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
        view = finder.findRequiredView(source, R.id.saixun, "field 'saixun' and method 'onViewClicked'");
        target.saixun = finder.castView(view, R.id.saixun, "field 'saixun'");
        unbinder.saixunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
        target.roundView = finder.castView(view, R.id.roundView, "field 'roundView'");
        view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
        target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
        // The caller keeps this object and calls unbind when the views must be released.
        return unbinder;
    }

    /**
     * Factory hook so a subclass binder can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the seven clickable views until unbind; a null target marks that
     * unbinding has already happened.
     */
    protected static class InnerUnbinder<T extends CustomeranalysisActivity> implements Unbinder {
        private T target;

        /**
         * Set by bind together with the matching listener; unbind relies on it being non-null.
         */
        View checkDayView;

        View checkWeekView;

        View checkMouthView;

        View checkYearView;

        View checkTimeView;

        View detailView;

        View saixunView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the double-call check and the clearing of target always run; subclasses extend
         * the protected overload instead.
         */
        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing the fields
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference also releases the activity from this unbinder.
            target = null;
        }

        /**
         * For each clickable view the listener is detached before its field is cleared, and every
         * field that bind assigned is set back to null.
         */
        protected void unbind(final T target) {
            target.title = null;
            target.mineTb = null;
            checkDayView.setOnClickListener(null);
            target.checkDay = null;
            checkWeekView.setOnClickListener(null);
            target.checkWeek = null;
            checkMouthView.setOnClickListener(null);
            target.checkMouth = null;
            checkYearView.setOnClickListener(null);
            target.checkYear = null;
            target.timeView = null;
            checkTimeView.setOnClickListener(null);
            target.checkTime = null;
            target.keliuCount = null;
            target.text1 = null;
            target.text2 = null;
            target.text3 = null;
            target.text4 = null;
            target.nanP = null;
            target.nvP = null;
            detailView.setOnClickListener(null);
            target.detail = null;
            target.pieChart = null;
            saixunView.setOnClickListener(null);
            target.saixun = null;
            target.roundView = null;
            target.R3 = null;
        }
    }
}
