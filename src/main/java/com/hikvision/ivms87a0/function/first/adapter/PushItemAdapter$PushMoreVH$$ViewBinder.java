/*
 * Finds the "more" row's container by id, stores it in the holder's push_more field, and returns
 * an unbinder that can clear that field once; a second unbind throws.
 */
package com.hikvision.ivms87a0.function.first.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class PushItemAdapter$PushMoreVH$$ViewBinder<T extends PushItemAdapter.PushMoreVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.push_more, "field 'push_more'");
    target.push_more = (RelativeLayout) finder.castView(view, R.id.push_more, "field 'push_more'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PushItemAdapter.PushMoreVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind is what makes this check reject a repeated
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.push_more = null;
    }
  }
}
