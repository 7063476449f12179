/*
 * Connects a KaopinItemFrg to its layout. bind finds each required view by id, casts it into the
 * matching fragment field, and attaches debounced click listeners that call the fragment's two
 * onViewClicked overloads. The returned InnerUnbinder keeps the three clickable views so that
 * unbind can later remove their listeners and null the fragment fields. Unbinding can happen only
 * once.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;

public class KaopinItemFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the description string if the id is absent from the source, so
    // every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.xiala1, "field 'xiala1'");
    target.xiala1 = finder.castView(view, R.id.xiala1, "field 'xiala1'");
    // relativeLayout_1 is both stored in a field and made clickable, so its view is also kept in
    // the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.relativeLayout_1, "field 'relativeLayout1' and method 'onViewClicked'");
    target.relativeLayout1 = finder.castView(view, R.id.relativeLayout_1, "field 'relativeLayout1'");
    unbinder.relativeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked. The chongzhi and commit buttons below
        // pass the clicked view instead, so the fragment can switch on its id.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pagerSliding, "field 'pagerSliding'");
    target.pagerSliding = finder.castView(view, R.id.pagerSliding, "field 'pagerSliding'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // chongzhi and commit have no fragment field. Only the unbinder holds them, for removing their
    // listeners.
    view = finder.findRequiredView(source, R.id.chongzhi, "method 'onViewClicked'");
    unbinder.chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg> implements Unbinder {
    private T target;

    View relativeLayout1View;

    View chongzhiView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.l1 = null;
      target.xiala1 = null;
      // Listeners are removed as well as fields cleared, so the views no longer call back into the
      // fragment after unbinding.
      relativeLayout1View.setOnClickListener(null);
      target.relativeLayout1 = null;
      target.pagerSliding = null;
      target.viewPager = null;
      chongzhiView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
