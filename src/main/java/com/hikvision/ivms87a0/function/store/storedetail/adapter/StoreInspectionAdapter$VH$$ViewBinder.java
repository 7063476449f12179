/*
 * Binds the two views of a store inspection row, a text and an image, into the holder's fields and
 * returns an unbinder that nulls them again. The lookups use required-view calls, so a layout
 * missing either id fails during bind.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class StoreInspectionAdapter$VH$$ViewBinder<T extends StoreInspectionAdapter.VH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only in the error message if the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.store_inspection_adapter_tv, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.store_inspection_adapter_tv, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.store_inspection_adapter_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.store_inspection_adapter_image, "field 'mImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreInspectionAdapter.VH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both view fields set in bind.
     */
    protected void unbind(T target) {
      target.mTextView = null;
      target.mImageView = null;
    }
  }
}
