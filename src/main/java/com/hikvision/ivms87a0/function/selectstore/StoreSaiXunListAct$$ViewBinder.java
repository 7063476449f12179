/*
 * Binds a StoreSaiXunListAct's view fields and click handlers to views found in a source, and
 * returns an unbinder that undoes the binding. bind looks up each required view by resource id and
 * casts it into the matching target field. For the four clickable views it wraps the target's
 * handler in a debouncing listener and keeps the view in the unbinder. The unbinder clears those
 * listeners and every bound field once, and a second unbind throws. createUnbinder is the hook
 * through which a subclass can supply its own InnerUnbinder.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class StoreSaiXunListAct$$ViewBinder<T extends StoreSaiXunListAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // soon as it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given description when the id is absent from the source,
        // so binding stops at that view and fields bound before it stay set.
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        // The view is kept here because unbind nulls the target field but still has to remove this
        // listener.
        unbinder.view2131689685 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        // Views without a handler are only cast and assigned, and nothing about them is kept in
        // the unbinder.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan' and method 'onSaixuanClicked'");
        target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
        unbinder.view2131689686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaixuanClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.all2, "field 'all2' and method 'onall2Clicked'");
        target.all2 = finder.castView(view, R.id.all2, "field 'all2'");
        unbinder.view2131689688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onall2Clicked();
            }
        });
        view = finder.findRequiredView(source, R.id.linear12, "field 'linear12'");
        target.linear12 = finder.castView(view, R.id.linear12, "field 'linear12'");
        view = finder.findRequiredView(source, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
        target.horizontalScrollView2 = finder.castView(view, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
        view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
        target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.linearLayout_listView, "field 'linearLayoutListView'");
        target.linearLayoutListView = finder.castView(view, R.id.linearLayout_listView, "field 'linearLayoutListView'");
        // linearLayout_null is bound both as a field and as a click target for the activity's
        // handler.
        view = finder.findRequiredView(source, R.id.linearLayout_null, "field 'linearLayoutNull' and method 'onlinearLayout_nullClicked'");
        target.linearLayoutNull = finder.castView(view, R.id.linearLayout_null, "field 'linearLayoutNull'");
        unbinder.view2131689694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlinearLayout_nullClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_saixuan, "field 'linearLayoutSaixuan'");
        target.linearLayoutSaixuan = finder.castView(view, R.id.linearLayout_saixuan, "field 'linearLayoutSaixuan'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return a subclass of InnerUnbinder that clears further
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the four clickable views, and the target reference doubles as the bound
     * or unbound flag.
     */
    protected static class InnerUnbinder<T extends StoreSaiXunListAct> implements Unbinder {
        private T target;

        View view2131689685;

        View view2131689686;

        View view2131689688;

        View view2131689694;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the target after clearing makes the next call fail the check above.
            target = null;
        }

        /**
         * Each listener is removed before its field is nulled, in the order bind set them; the
         * view references held here are left as they are.
         */
        protected void unbind(T target) {
            view2131689685.setOnClickListener(null);
            target.ivClose = null;
            target.tvTitle = null;
            view2131689686.setOnClickListener(null);
            target.saixuan = null;
            target.toolbar = null;
            view2131689688.setOnClickListener(null);
            target.all2 = null;
            target.linear12 = null;
            target.horizontalScrollView2 = null;
            target.linear2 = null;
            target.listView = null;
            target.linearLayoutListView = null;
            view2131689694.setOnClickListener(null);
            target.linearLayoutNull = null;
            target.linearLayoutSaixuan = null;
        }
    }
}
