/*
 * Binds the Wi-Fi connection screen's toolbar, picture, animation view, status text and retry
 * button to DeviceWiFiConnAct, and releases them again. Each view is found by id in the source,
 * cast and stored. The retry button also gets a debouncing click listener that calls
 * onViewClicked. The returned InnerUnbinder keeps that button, so unbind can drop its listener and
 * then null the five fields; a second unbind throws.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class DeviceWiFiConnAct$$ViewBinder<T extends DeviceWiFiConnAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each findRequiredView call fails with an error naming the field if the layout lacks that
        // id.
        view = finder.findRequiredView(source, R.id.wifiConn_tb, "field 'wifiConnTb'");
        target.wifiConnTb = finder.castView(view, R.id.wifiConn_tb, "field 'wifiConnTb'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.adding, "field 'adding'");
        target.adding = finder.castView(view, R.id.adding, "field 'adding'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // The description names both the field and the click method, because one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.wifiConfig_BtnNext, "field 'wifiConfigBtnNext' and method 'onViewClicked'");
        target.wifiConfigBtnNext = finder.castView(view, R.id.wifiConfig_BtnNext, "field 'wifiConfigBtnNext'");
        // Stored so unbind can remove the listener from exactly this view.
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends DeviceWiFiConnAct> implements Unbinder {
        private T target;
        View clickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call marks the bindings as cleared. The null check then
         * turns a repeat call into an IllegalStateException instead of a second pass over the
         * fields.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.wifiConnTb = null;
            target.image = null;
            target.adding = null;
            target.text = null;
            // The listener is detached here, while clickView still refers to the button, before
            // the field itself is nulled.
            this.clickView.setOnClickListener(null);
            target.wifiConfigBtnNext = null;
        }
    }
}
