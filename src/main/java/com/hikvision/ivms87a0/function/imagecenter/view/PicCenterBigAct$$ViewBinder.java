/*
 * Binds PicCenterBigAct's view fields and its click handler, and clears them again on unbind. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * imageView1 also gets a click listener that calls onViewClicked. The returned unbinder keeps the
 * target and that view, so unbind can null each field and detach the listener; it can be used only
 * once.
 */
package com.hikvision.ivms87a0.function.imagecenter.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class PicCenterBigAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.imagecenter.view.PicCenterBigAct> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the field, and for imageView1 also the method, so a failed
    // lookup or cast can say which binding broke.
    view = finder.findRequiredView(source, R.id.toolBar1, "field 'toolBar1'");
    target.toolBar1 = finder.castView(view, R.id.toolBar1, "field 'toolBar1'");
    view = finder.findRequiredView(source, R.id.galleryViewpager, "field 'galleryViewpager'");
    target.galleryViewpager = finder.castView(view, R.id.galleryViewpager, "field 'galleryViewpager'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
    target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");
    view = finder.findRequiredView(source, R.id.yuzhidianName, "field 'yuzhidianName'");
    target.yuzhidianName = finder.castView(view, R.id.yuzhidianName, "field 'yuzhidianName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.L1, "field 'L1'");
    target.L1 = finder.castView(view, R.id.L1, "field 'L1'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    // Kept on the unbinder because unbind must remove this listener later.
    unbinder.imageView1View = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // reset, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.imagecenter.view.PicCenterBigAct> implements Unbinder {
    private T target;

    View imageView1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolBar1 = null;
      target.galleryViewpager = null;
      target.storeName = null;
      target.resourceName = null;
      target.yuzhidianName = null;
      target.time = null;
      target.L1 = null;

      // The listener is detached from the kept view before the field is cleared, so the view no
      // longer calls into the target.
      imageView1View.setOnClickListener(null);
      target.imageView1 = null;
    }
  }
}
