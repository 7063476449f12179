/*
 * Binds every view field and both click handlers of KeliutongjiFrg from a layout source, and
 * returns an unbinder that clears them later. bind looks up each required id through the Finder,
 * casts it to the field's type and stores it on the target. The two clickable rows also get a
 * debouncing listener that forwards to the fragment's handler methods. The returned InnerUnbinder
 * keeps those two rows so unbind can detach their listeners before the fields are nulled. unbind
 * works once per bind; a second call finds the target cleared and throws.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

/**
 * The bound T extends KeliutongjiFrg lets bind assign the fragment's package-private fields
 * directly, so this binder has to live in the fragment's package.
 */
public class KeliutongjiFrg$$ViewBinder<T extends KeliutongjiFrg> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so the two click rows can be recorded on it as
        // soon as they are bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, naming the quoted description, when the id is absent from
        // source, so every id used here must exist in the bound layout.
        view = (View) finder.findRequiredView(source, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
        // castView checks the found view against the field's type, so a view of another class
        // under this id stops binding instead of storing a wrongly typed value.
        target.mmSelectTimeViewRG = (RadioGroup) finder.castView(view, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
        // 选中时间
        view = (View) finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'mTvCurTime'");
        target.mTvCurTime = (TextView) finder.castView(view, R.id.chart_tvSelectTime, "field 'mTvCurTime'");

        // 折线图
        view = (View) finder.findRequiredView(source, R.id.chart_CCFlow,
                "field 'mFlowChartView'");
        target.mFlowChartView = (CustomLineChart) finder.castView(view, R.id.chart_CCFlow,
                "field 'mFlowChartView'");
        view = (View) finder
                .findRequiredView(source, R.id.fourth_chart, "field 'mBarChart'");
        target.mBarChart = (BarChart) finder
                .castView(view, R.id.fourth_chart, "field 'mBarChart'");

        // 客流量
        view = (View) finder.findRequiredView(source, R.id.chart_tvKL, "field 'txtKL'");
        target.txtKL = (TextView) finder.castView(view, R.id.chart_tvKL, "field 'txtKL'");
        // 客均流量
        view = (View) finder
                .findRequiredView(source, R.id.chart_tvKJL, "field 'txtKJL'");
        target.txtKJL = (TextView) finder.castView(view, R.id.chart_tvKJL, "field 'txtKJL'");
        view = (View) finder
                .findRequiredView(source, R.id.chart_tvkjlDesc, "field 'tvKJL'");
        target.tvKJL = (TextView) finder.castView(view, R.id.chart_tvkjlDesc, "field 'tvKJL'");

        view = (View) finder.findRequiredView(source, R.id.scroll_view,
                "field 'refreshScrollView'");
        target.refreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.scroll_view, "field 'refreshScrollView'");

        view = (View) finder.findRequiredView(source, R.id.rb_day, "field 'btnDay'");
        target.btnDay = (RadioButton) finder.castView(view, R.id.rb_day, "field 'btnDay'");
        view = (View) finder.findRequiredView(source, R.id.rb_week, "field 'btnWeek'");
        target.btnWeek = (RadioButton) finder.castView(view, R.id.rb_week, "field 'btnWeek'");
        view = (View) finder.findRequiredView(source, R.id.rb_month, "field 'btnMonth'");
        target.btnMonth = (RadioButton) finder.castView(view, R.id.rb_month, "field 'btnMonth'");
        view = (View) finder.findRequiredView(source, R.id.rb_year, "field 'btnYear'");
        target.btnYear = (RadioButton) finder.castView(view, R.id.rb_year, "field 'btnYear'");

        view = (View) finder.findRequiredView(source, R.id.detailedData, "field 'detailedData'");
        target.detailedData = (RelativeLayout) finder.castView(view, R.id.detailedData, "field 'detailedData'");
        // The description names both the field and the click method because this one view serves
        // both, so a missing id reports both in the error.
        view = (View) finder.findRequiredView(source, R.id.lin_Pre, "field 'lin_Pre' and method 'onlin_PreClicked'");
        target.lin_Pre = (LinearLayout) finder.castView(view, R.id.lin_Pre, "field 'lin_Pre'");
        // Kept on the unbinder so unbind can still reach this view after target.lin_Pre has been
        // set to null.
        unbinder.linPreView = view;
        // The debouncing listener guards against rapid repeated taps, then calls onlin_PreClicked
        // on the target captured by this bind call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onlin_PreClicked();
            }});
        view = (View) finder.findRequiredView(source, R.id.tvPrekuai, "field 'tvPrekuai'");
        target.tvPrekuai = (TextView) finder.castView(view, R.id.tvPrekuai, "field 'tvPrekuai'");
        view = (View) finder.findRequiredView(source, R.id.tvPre, "field 'tvPre'");
        target.tvPre = (TextView) finder.castView(view, R.id.tvPre, "field 'tvPre'");
        view = (View) finder.findRequiredView(source, R.id.lin_Current, "field 'lin_Current' and method 'onlin_CurrentClicked'");
        target.lin_Current = (LinearLayout) finder.castView(view, R.id.lin_Current, "field 'lin_Current'");
        // Recorded for the same reason as linPreView, so its listener can be removed at unbind
        // time.
        unbinder.linCurrentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onlin_CurrentClicked();
            }});
        view = (View) finder.findRequiredView(source, R.id.tvCurrentkuai, "field 'tvCurrentkuai'");
        target.tvCurrentkuai = (TextView) finder.castView(view, R.id.tvCurrentkuai, "field 'tvCurrentkuai'");
        view = (View) finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent'");
        target.tvCurrent = (TextView) finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");

        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears
     * additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target and the two clickable rows; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends KeliutongjiFrg> implements Unbinder {
        private T target;

        View linPreView;
        View linCurrentView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call ends here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the fragment and makes any later unbind call throw.
            target = null;
        }

        /**
         * Nulls every field that bind assigned and removes both click listeners; a subclass
         * overriding this should call super so these fields are still cleared.
         */
        protected void unbind(T target) {
            target.mmSelectTimeViewRG = null;
            target.mTvCurTime = null;
            target.mFlowChartView = null;
            target.mBarChart = null;
            target.txtKL = null;
            target.txtKJL = null;
            target.tvKJL = null;
            target.refreshScrollView = null;

            target.btnDay = null;
            target.btnWeek = null;
            target.btnMonth = null;
            target.btnYear = null;

            target.detailedData = null;
            // Uses the view stored at bind time, because target.lin_Pre is nulled on the next
            // line.
            linPreView.setOnClickListener(null);
            target.lin_Pre = null;
            target.tvPrekuai = null;
            target.tvPre = null;
            linCurrentView.setOnClickListener(null);
            target.lin_Current = null;
            target.tvCurrentkuai = null;
            target.tvCurrent = null;
        }
    }
}
