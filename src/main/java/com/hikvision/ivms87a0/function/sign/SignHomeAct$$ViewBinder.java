/*
 * Looks up each required view of a SignHomeAct from the source by resource id, casts it into the
 * activity's matching field, and attaches a debounced click listener to each of the four tab
 * containers that forwards to the activity's onTabNClicked method. bind returns an InnerUnbinder
 * that keeps the four tab views, so that unbind can detach those listeners and null every bound
 * field. A binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class SignHomeAct$$ViewBinder<T extends SignHomeAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each tab view can be stored on it as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frame'");
    target.frame = finder.castView(view, R.id.frameLayout, "field 'frame'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onTab1Clicked'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // The view is kept here because unbind needs it to remove the listener after the target's own
    // tab1 field has been cleared.
    unbinder.tab1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; the activity
    // applies its own 500 ms gate on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onTab2Clicked'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    unbinder.tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onTab3Clicked'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    unbinder.tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onTab4Clicked'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    unbinder.tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab4Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four tab views for the lifetime of one binding; a null target marks
   * the binding as already cleared.
   */
  protected static class InnerUnbinder<T extends SignHomeAct> implements Unbinder {
    private T target;

    View tab1View;

    View tab2View;

    View tab3View;

    View tab4View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Prevents a second unbind from running the clearing steps on a target that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and makes any later unbind call
      // throw.
      target = null;
    }

    /**
     * Each listener is removed from the stored view before the matching field is nulled, so no tab
     * can call back into an activity whose views are gone.
     */
    protected void unbind(T target) {
      target.frame = null;
      target.image1 = null;
      target.text1 = null;
      tab1View.setOnClickListener(null);
      target.tab1 = null;
      target.image2 = null;
      target.text2 = null;
      tab2View.setOnClickListener(null);
      target.tab2 = null;
      target.image3 = null;
      target.text3 = null;
      tab3View.setOnClickListener(null);
      target.tab3 = null;
      target.image4 = null;
      target.text4 = null;
      tab4View.setOnClickListener(null);
      target.tab4 = null;
      target.tabLayout = null;
    }
  }
}
