/*
 * Connects the views of an inflated StoreOutFrg layout to the fragment's fields and click
 * handlers, and later undoes that connection. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and assigns it to the target. Five clickable views
 * also get a debouncing click listener that forwards to the fragment, and their View references
 * are stored on the unbinder that bind returns. The only way to reverse the binding is that
 * unbinder's unbind, which removes those listeners, nulls every bound field and may run only once.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.hikvision.ivms87a0.R;

public class StoreOutFrg$$ViewBinder<T extends StoreOutFrg> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as it is bound; unbind later needs those references to detach the listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every view bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
        target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
        target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
        unbinder.image2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
        target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onViewClicked'");
        target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
        unbinder.t2222View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
        target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        // linear is declared as a plain View on the fragment, so the found view is assigned
        // without castView.
        target.linear = view;
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.edit, "field 'edit'");
        view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
        target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");
        view = finder.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onViewClicked'");
        target.addImage = finder.castView(view, R.id.addImage, "field 'addImage'");
        unbinder.addImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.deleteImage, "field 'deleteImage' and method 'onViewClicked'");
        target.deleteImage = finder.castView(view, R.id.deleteImage, "field 'deleteImage'");
        unbinder.deleteImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // One listener serves two handlers: onTbClicked runs first, then onViewClicked receives
        // the same view.
        view = finder.findRequiredView(source, R.id.tb, "field 'tb', method 'onTbClicked', and method 'onViewClicked'");
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
        unbinder.tbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTbClicked();
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
        target.parentView = finder.castView(view, R.id.parentView, "field 'parentView'");
        return unbinder;
    }

    /**
     * A subclass of this binder can override this factory to return its own InnerUnbinder
     * subclass, whose unbind(T) can clear further bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends StoreOutFrg> implements Unbinder {
        /**
         * Nulled after the first unbind; that null is what makes a second unbind call throw.
         */
        private T target;

        /**
         * The five View fields keep the clickable views, so their listeners can be removed even
         * though the matching target fields are nulled during unbind.
         */
        View image2View;

        View t2222View;

        View addImageView;

        View deleteImageView;

        View tbView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * For each clickable view the listener is cleared through the stored reference and then
         * the target field is nulled; fields without listeners are only nulled.
         */
        protected void unbind(T target) {
            target.bmapView = null;
            target.scrollView = null;
            image2View.setOnClickListener(null);
            target.image2 = null;
            target.chaosongName = null;
            target.address = null;
            t2222View.setOnClickListener(null);
            target.t2222 = null;
            target.R3 = null;
            target.linear = null;
            target.edit = null;
            target.offlineTvCount = null;
            addImageView.setOnClickListener(null);
            target.addImage = null;
            deleteImageView.setOnClickListener(null);
            target.deleteImage = null;
            tbView.setOnClickListener(null);
            target.tb = null;
            target.parentView = null;
        }
    }
}
