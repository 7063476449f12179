/*
 * Wires the supported-device list screen's views into the activity and releases them again. bind
 * finds the back icon, the toolbar and the list view by id and stores each in the matching
 * activity field. It also attaches a debouncing click listener to the back icon that calls
 * onViewClicked. The returned InnerUnbinder remembers the clicked view, so unbind can detach the
 * listener before nulling the three fields; unbind works only once.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SupportDeviceListActivity$$ViewBinder<T extends SupportDeviceListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description names both the field and the method, because this one lookup serves both
        // bindings; the text appears in the error if the id is missing.
        view = finder.findRequiredView(source, R.id.finish_act, "field 'finishAct' and method 'onViewClicked'");
        target.finishAct = finder.castView(view, R.id.finish_act, "field 'finishAct'");
        // Saved before the variable view is reused for the next lookups, so unbind can later
        // remove the listener from this exact view.
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
        target.wifiConfigTb = finder.castView(view, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SupportDeviceListActivity> implements Unbinder {
        private T target;
        /**
         * Left package-private so bind can set it after the unbinder has been created.
         */
        View clickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            // The listener refers to the target activity, so it is detached first; the view then
            // no longer holds the activity once the fields are cleared.
            this.clickView.setOnClickListener(null);
            target.finishAct = null;
            target.wifiConfigTb = null;
            target.listView = null;
        }
    }
}
