/*
 * Wires a SignConfigUpdateActivity to its layout by looking up fifteen required views and casting
 * each into its field. The back view and the three row layouts R1, R2 and R3 get debounced click
 * listeners that call the matching click method. Views with listeners are recorded on the
 * InnerUnbinder. Its unbind nulls all fifteen fields and clears the four listeners, and a second
 * unbind throws.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SignConfigUpdateActivity$$ViewBinder<T extends SignConfigUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    viewBinding.backView = view;
    // DebouncingOnClickListener lets one click through and drops others arriving before it
    // re-enables, so a rapid double tap does not call onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1' and method 'onR1Clicked'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    // r1View, r2View and r3View hold the same objects as target.R1, R2 and R3. They are kept
    // separately because unbind nulls the fields before detaching listeners.
    viewBinding.r1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.R2, "field 'R2' and method 'onR2Clicked'");
    target.R2 = finder.castView(view, R.id.R2, "field 'R2'");
    viewBinding.r2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.boss, "field 'boss'");
    target.boss = finder.castView(view, R.id.boss, "field 'boss'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3' and method 'onR3Clicked'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    viewBinding.r3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onR3Clicked();
      }
    });
    return viewBinding;
  }

  /**
   * Overridable factory so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignConfigUpdateActivity> implements Unbinder {
    View backView;
    View r1View;
    View r2View;
    View r3View;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared first, then listeners; the View references held on this unbinder keep the
     * listeners reachable for removal.
     */
    protected void unbind(T target) {
      target.back = null;
      target.title = null;
      target.toolbar = null;
      target.text1 = null;
      target.name = null;
      target.image1 = null;
      target.R1 = null;
      target.text2 = null;
      target.count = null;
      target.image2 = null;
      target.R2 = null;
      target.text3 = null;
      target.boss = null;
      target.image3 = null;
      target.R3 = null;

      // Only the four views given listeners in bind need detaching; the other eleven never had
      // one.
      backView.setOnClickListener(null);
      r1View.setOnClickListener(null);
      r2View.setOnClickListener(null);
      r3View.setOnClickListener(null);
    }
  }
}
