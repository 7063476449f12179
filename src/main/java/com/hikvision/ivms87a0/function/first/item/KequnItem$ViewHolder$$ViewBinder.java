/*
 * Connects each field of KequnItem.ViewHolder to the view with the matching layout id, and later
 * clears those fields again. The ButterKnife.bind(this, view) call in the ViewHolder constructor
 * reaches bind here, which looks up seventeen views in the given source and casts each to its
 * field's type. The returned InnerUnbinder keeps the holder, so a single unbind() call can null
 * the same seventeen fields and drop the references to the views.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView3;

/**
 * T is bounded by KequnItem.ViewHolder so every field assignment below compiles against the
 * holder's package-visible fields.
 */
public class KequnItem$ViewHolder$$ViewBinder<T extends KequnItem.ViewHolder> implements ViewBinder<T> {
    /**
     * Creates the unbinder first, then fills the target field by field; a missing id makes
     * findRequiredView throw, so a layout lacking any of these views fails here, not later on
     * first use.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        // The quoted field name is only used in the error message when the id is absent or its
        // view has the wrong type; each pair of lines below repeats this look-up-then-cast step.
        View view = (View) finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
        target.pieChart = (PieChart) finder.castView(view, R.id.pieChart, "field 'pieChart'");
        view = (View) finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
        view = (View) finder.findRequiredView(source, R.id.text3, "field 'text3'");
        target.text3 = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
        view = (View) finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
        view = (View) finder.findRequiredView(source, R.id.text4, "field 'text4'");
        target.text4 = (TextView) finder.castView(view, R.id.text4, "field 'text4'");
        view = (View) finder.findRequiredView(source, R.id.nan_p, "field 'nanP'");
        target.nanP = (TextView) finder.castView(view, R.id.nan_p, "field 'nanP'");
        view = (View) finder.findRequiredView(source, R.id.nv_p, "field 'nvP'");
        target.nvP = (TextView) finder.castView(view, R.id.nv_p, "field 'nvP'");
        view = (View) finder.findRequiredView(source, R.id.getMore, "field 'getMore'");
        target.getMore = (TextView) finder.castView(view, R.id.getMore, "field 'getMore'");
        view = (View) finder.findRequiredView(source, R.id.error_detail, "field 'errorDetail'");
        target.errorDetail = (TextView) finder.castView(view, R.id.error_detail, "field 'errorDetail'");
        view = (View) finder.findRequiredView(source, R.id.R3, "field 'R3'");
        target.R3 = (LinearLayout) finder.castView(view, R.id.R3, "field 'R3'");
        view = (View) finder.findRequiredView(source, R.id.roundView, "field 'roundView'");
        target.roundView = (StripView3) finder.castView(view, R.id.roundView, "field 'roundView'");
        view = (View) finder.findRequiredView(source, R.id.keliu_count, "field 'keliu_count'");
        target.keliu_count = (TextView) finder.castView(view, R.id.keliu_count, "field 'keliu_count'");
        view = (View) finder.findRequiredView(source, R.id.chart_layout, "field 'chart_layout'");
        target.chart_layout = (RelativeLayout) finder.castView(view, R.id.chart_layout, "field 'chart_layout'");
        view = (View) finder.findRequiredView(source, R.id.roundView_return, "field 'roundView_return'");
        target.roundView_return = (StripView3) finder.castView(view, R.id.roundView_return, "field 'roundView_return'");
        view = (View) finder.findRequiredView(source, R.id.return_p, "field 'return_p'");
        target.return_p = (TextView) finder.castView(view, R.id.return_p, "field 'return_p'");
        view = (View) finder.findRequiredView(source, R.id.roundView_vip, "field 'roundView_vip'");
        target.roundView_vip = (StripView3) finder.castView(view, R.id.roundView_vip, "field 'roundView_vip'");
        view = (View) finder.findRequiredView(source, R.id.vip_p, "field 'vip_p'");
        target.vip_p = (TextView) finder.castView(view, R.id.vip_p, "field 'vip_p'");
        // The caller owns this unbinder and must call unbind() when the views are discarded.
        return unbinder;
    }

    /**
     * Overridable factory so a subclass binder can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound holder until unbind() runs; it is static so it keeps no reference to the
     * binder.
     */
    protected static class InnerUnbinder<T extends KequnItem.ViewHolder> implements Unbinder {
        /**
         * Set to null after the first unbind(); that null value marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the one-shot guard and the clearing of target cannot be skipped by a subclass.
         */
        public final void unbind() {
            // A second unbind() call lands here and throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls the same seventeen fields that bind assigned; a field added to bind must also be
         * cleared here.
         */
        protected void unbind(T target) {
            target.pieChart = null;
            target.text1 = null;
            target.text3 = null;
            target.text2 = null;
            target.text4 = null;
            target.nanP = null;
            target.nvP = null;
            target.getMore = null;
            target.errorDetail = null;
            target.R3 = null;
            target.roundView = null;
            target.keliu_count = null;
            target.chart_layout = null;
            target.roundView_return = null;
            target.return_p = null;
            target.roundView_vip = null;
            target.vip_p = null;
        }
    }
}
