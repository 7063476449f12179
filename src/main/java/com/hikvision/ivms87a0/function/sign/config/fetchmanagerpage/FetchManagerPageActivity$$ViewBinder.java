/*
 * Connects FetchManagerPageActivity's fields and click handlers to its inflated layout in the
 * ButterKnife ViewBinder form. bind looks up each required id in the source, casts it into the
 * matching field of the target, and puts debounced click listeners on save and cancel that call
 * onCommitClicked and onCancelClicked. It returns an InnerUnbinder that keeps the two clickable
 * views, so that unbind can detach their listeners and null every bound field. Each binding can be
 * unbound once; a second unbind throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.contacts.view.SideBar;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

public class FetchManagerPageActivity$$ViewBinder<T extends FetchManagerPageActivity> implements ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws when an id is absent, and castView throws on a wrong
     * widget type; the description strings name the field and method for that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first so the save and cancel views can be stored on it as they are
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        unbinder.saveView = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onCommitClicked'");
        target.save = (TextView) finder.castView(unbinder.saveView, R.id.save, "field 'save'");
        ((View) unbinder.saveView).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCommitClicked();
            }
        });
        // Views with no click handler need no reference kept for unbinding, so they stay in locals
        // instead of unbinder fields.
        View titleView = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(titleView, R.id.title, "field 'title'");
        unbinder.cancelView = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
        target.cancel = (TextView) finder.castView(unbinder.cancelView, R.id.cancel, "field 'cancel'");
        ((View) unbinder.cancelView).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        View toolbarView = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(toolbarView, R.id.toolbar, "field 'toolbar'");
        View etSearchView = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (ClearEditText) finder.castView(etSearchView, R.id.et_search, "field 'etSearch'");
        View layoutContainerView = finder.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
        target.layoutContainer = (LinearLayout) finder.castView(layoutContainerView, R.id.layoutContainer, "field 'layoutContainer'");
        View lvContactsView = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
        target.lvContacts = (ListView) finder.castView(lvContactsView, R.id.lv_contacts, "field 'lvContacts'");
        View dialogView = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(dialogView, R.id.dialog, "field 'dialog'");
        // The layout id for the side bar is sidrbar; the id in the layout file must match it.
        View sideBarView = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(sideBarView, R.id.sidrbar, "field 'sideBar'");
        View l1View = finder.findRequiredView(source, R.id.l1, "field 'l1'");
        target.l1 = (LinearLayout) finder.castView(l1View, R.id.l1, "field 'l1'");
        View horizontalScrollViewView = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        target.horizontalScrollView = (HorizontalScrollView) finder.castView(horizontalScrollViewView, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Simple unbinder implementation. <br>
     */
    protected static class InnerUnbinder<T extends FetchManagerPageActivity> implements Unbinder {
        /**
         * Set to null by the first unbind; a null here is how a repeat call is detected.
         */
        private T target;

        /**
         * Held only so unbind can remove their click listeners.
         */
        View saveView;
        View cancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses override unbind(T) and cannot bypass the double-unbind guard.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(target);
                target = null;
            }
        }

        /**
         * Removes the listeners, whose anonymous classes hold the target, before nulling each
         * bound field, so that no view still refers to the activity.
         */
        protected void unbind(T target) {
            ((View) saveView).setOnClickListener(null);
            target.save = null;
            target.title = null;
            ((View) cancelView).setOnClickListener(null);
            target.cancel = null;
            target.toolbar = null;
            target.etSearch = null;
            target.layoutContainer = null;
            target.lvContacts = null;
            target.dialog = null;
            target.sideBar = null;
            target.l1 = null;
            target.horizontalScrollView = null;
        }

    }
}
