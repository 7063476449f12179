/*
 * Fills a SceneTabsVH's scene_tv field with the scene_tab_tv view through ButterKnife's Finder,
 * which fails with the given field description if the view is missing or of the wrong type, and
 * returns an unbinder that later clears that field.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SceneTabsAdapter$SceneTabsVH$$ViewBinder<T extends SceneTabsAdapter.SceneTabsVH> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.scene_tab_tv, "field 'scene_tv'");
        target.scene_tv = finder.castView(view, R.id.scene_tab_tv, "field 'scene_tv'");
        return unbinder;
    }

    /**
     * Creates an unbinder that can unbind the views bound by this {@link ViewBinder}.
     */
    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SceneTabsAdapter.SceneTabsVH> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first unbind makes any second call throw, and also drops this
         * unbinder's reference to the holder.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.scene_tv = null;
        }
    }
}
