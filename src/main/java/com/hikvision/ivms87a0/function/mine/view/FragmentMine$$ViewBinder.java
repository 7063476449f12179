/*
 * Connects FragmentMine's annotated view fields to the views inside a source view, and routes
 * debounced clicks on the info row to onViewClicked. bind looks up each required id, casts it to
 * the field's type and assigns it to the target. It keeps the info view in the returned unbinder
 * so the click listener can be removed later. The unbinder's unbind clears every bound field and
 * that listener, and it can succeed only once.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class FragmentMine$$ViewBinder<T extends FragmentMine> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder with
    // extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headerImageView, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, R.id.headerImageView, "field 'headerImageView'");
    view = finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tvName1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.storeCountTv, "field 'storeCountTv'");
    target.storeCountTv = finder.castView(view, R.id.storeCountTv, "field 'storeCountTv'");
    view = finder.findRequiredView(source, R.id.collectStoreTv, "field 'collectStoreTv'");
    target.collectStoreTv = finder.castView(view, R.id.collectStoreTv, "field 'collectStoreTv'");
    view = finder.findRequiredView(source, R.id.collectCameraTv, "field 'collectCameraTv'");
    target.collectCameraTv = finder.castView(view, R.id.collectCameraTv, "field 'collectCameraTv'");
    // findRequiredView fails with this description if the layout lacks the id; the text names both
    // the field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    // The view is kept so unbind can detach the click listener without having to look it up again.
    unbinder.infoView = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentMine> implements Unbinder {
    private T target;

    View infoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call reaches this check and
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headerImageView = null;
      target.tvName1 = null;
      target.storeCountTv = null;
      target.collectStoreTv = null;
      target.collectCameraTv = null;
      target.info = null;

      // Removing the listener drops the anonymous class's reference to the fragment held by the
      // view.
      infoView.setOnClickListener(null);
    }
  }
}
