/*
 * Binds the views of a KeliupaihangFrg to its fields and later clears them again. bind finds each
 * required view by id in the source, casts it, and stores it in the matching field of the target.
 * It also attaches a debounced click handler on ltop10 that calls the target's onViewClicked. The
 * returned InnerUnbinder keeps that clicked view so unbind can detach the listener and null every
 * bound field, and it refuses a second unbind.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KeliupaihangFrg$$ViewBinder<T extends KeliupaihangFrg> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups so the ltop10 view can be recorded on it
        // while binding.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView raises an error if the id is absent from the source; the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.list11, "field 'list11'");
        target.list11 = finder.castView(view, R.id.list11, "field 'list11'");
        view = finder.findRequiredView(source, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
        target.mmSelectTimeViewRG = finder.castView(view, R.id.rg_select_time, "field 'mmSelectTimeViewRG'");
        view = finder.findRequiredView(source, R.id.chart_tvSelectTime, "field 'mTvCurTime'");
        target.mTvCurTime = finder.castView(view, R.id.chart_tvSelectTime, "field 'mTvCurTime'");
        view = finder.findRequiredView(source, R.id.top10, "field 'top10'");
        target.top10 = finder.castView(view, R.id.top10, "field 'top10'");
        view = finder.findRequiredView(source, R.id.top10_im, "field 'top10_im'");
        target.top10_im = finder.castView(view, R.id.top10_im, "field 'top10_im'");
        view = finder.findRequiredView(source, R.id.ltop10, "field 'ltop10' and method 'onViewClicked'");
        target.ltop10 = finder.castView(view, R.id.ltop10, "field 'ltop10'");
        // Kept on the unbinder so unbind can still remove the listener after target.ltop10 has
        // been set to null.
        unbinder.ltop10ClickView = view;
        // A DebouncingOnClickListener ignores clicks that come right after an accepted one, so a
        // burst of taps gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
        target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
        view = finder.findRequiredView(source, R.id.rb_day, "field 'btnDay'");
        target.btnDay = finder.castView(view, R.id.rb_day, "field 'btnDay'");
        view = finder.findRequiredView(source, R.id.rb_week, "field 'btnWeek'");
        target.btnWeek = finder.castView(view, R.id.rb_week, "field 'btnWeek'");
        view = finder.findRequiredView(source, R.id.rb_month, "field 'btnMonth'");
        target.btnMonth = finder.castView(view, R.id.rb_month, "field 'btnMonth'");
        view = finder.findRequiredView(source, R.id.rb_year, "field 'btnYear'");
        target.btnYear = finder.castView(view, R.id.rb_year, "field 'btnYear'");
        return unbinder;
    }

    /**
     * Overridable hook that supplies the unbinder returned by bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target only until the first unbind; the nulled target field marks the bindings as
     * cleared.
     */
    protected static class InnerUnbinder<T extends KeliupaihangFrg> implements Unbinder {
        private T target;

        View ltop10ClickView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.list11 = null;
            target.mmSelectTimeViewRG = null;
            target.mTvCurTime = null;
            target.top10 = null;
            target.top10_im = null;
            // The listener is detached before the field is cleared so the view stops pointing at
            // the target through the anonymous listener.
            ltop10ClickView.setOnClickListener(null);
            target.ltop10 = null;
            target.kongbai = null;
            target.btnDay = null;
            target.btnWeek = null;
            target.btnMonth = null;
            target.btnYear = null;
        }
    }
}
