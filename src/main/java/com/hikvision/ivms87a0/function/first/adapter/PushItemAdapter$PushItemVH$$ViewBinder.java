/*
 * Looks up the six views of a message row inside a source view, casts each to its widget type and
 * stores it in the matching holder field. It returns an unbinder that keeps the holder until
 * unbind is called and then nulls those same fields. Each lookup is by resource id.
 */
package com.hikvision.ivms87a0.function.first.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PushItemAdapter$PushItemVH$$ViewBinder<T extends PushItemAdapter.PushItemVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first, and only the holder reference goes into it, so it is ready to
    // return once every field below has been filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text argument names the field so that an error reported by the Finder for this lookup
    // can say which field failed.
    view = (View) finder.findRequiredView(source, R.id.userType, "field 'userType'");
    target.userType = (ImageView) finder.castView(view, R.id.userType, "field 'userType'");
    view = (View) finder.findRequiredView(source, R.id.push_img, "field 'pushImg'");
    target.pushImg = (ImageView) finder.castView(view, R.id.push_img, "field 'pushImg'");
    view = (View) finder.findRequiredView(source, R.id.push_content, "field 'pushContent'");
    target.pushContent = (TextView) finder.castView(view, R.id.push_content, "field 'pushContent'");
    view = (View) finder.findRequiredView(source, R.id.push_store_name, "field 'pushStoreName'");
    target.pushStoreName = (TextView) finder.castView(view, R.id.push_store_name, "field 'pushStoreName'");
    view = (View) finder.findRequiredView(source, R.id.push_store_time, "field 'pushStoreTime'");
    target.pushStoreTime = (TextView) finder.castView(view, R.id.push_store_time, "field 'pushStoreTime'");
    view = (View) finder.findRequiredView(source, R.id.push_content_below, "field 'push_content_below'");
    target.push_content_below = (TextView) finder.castView(view, R.id.push_content_below, "field 'push_content_below'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PushItemAdapter.PushItemVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so any later call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the six fields that bind assigns, so any field added to bind also has to
     * be nulled here.
     */
    protected void unbind(T target) {
      target.userType = null;
      target.pushImg = null;
      target.pushContent = null;
      target.pushStoreName = null;
      target.pushStoreTime = null;
      target.push_content_below = null;
    }
  }
}
