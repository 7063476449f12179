/*
 * Connects a ViewHolder's image field to the view with id image, and returns an unbinder that
 * clears that field again. bind looks the view up through the finder as a required view, casts it
 * and assigns it to the holder. The returned InnerUnbinder keeps the holder until unbind is
 * called.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.squaretextview.SquareImageView;

public class OfflineImageAdapter$ViewHolder$$ViewBinder<T extends OfflineImageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass can supply its own
        // clearing logic.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OfflineImageAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first call sets target to null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.image = null;
        }
    }
}
