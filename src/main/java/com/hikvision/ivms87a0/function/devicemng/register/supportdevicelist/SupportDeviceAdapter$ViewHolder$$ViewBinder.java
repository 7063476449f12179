/*
 * Binds the two views of a supported-device list row into a ViewHolder, and later clears them.
 * bind looks up the image view and the device-name view by id in the source, casts each one and
 * stores it in the holder's field. It then returns an InnerUnbinder that keeps the holder. The
 * first unbind call nulls both fields; a second call throws.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SupportDeviceAdapter$ViewHolder$$ViewBinder<T extends SupportDeviceAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the row layout has no view with this id, and the description
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.image, "field \'image\'");
        target.image = finder.castView(view, R.id.image, "field \'image\'");
        view = finder.findRequiredView(source, R.id.deviceName, "field \'deviceName\'");
        target.deviceName = finder.castView(view, R.id.deviceName, "field \'deviceName\'");
        return unbinder;
    }

    /**
     * A subclass can override this to supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SupportDeviceAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target is nulled after the first call, so any later call hits the null check and
         * throws rather than touching a released holder.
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
            target.image = null;
            target.deviceName = null;
        }
    }
}
