/*
 * Wires CheckWifiAddAct to its layout for ButterKnife. bind looks up each required view by id,
 * assigns the finishAct and wifiConfigTb fields, and attaches debouncing click listeners to four
 * views that forward to the activity's handlers. The clickable views are kept in the returned
 * unbinder. Its unbind removes those listeners and nulls the fields, and it may be called only
 * once.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class CheckWifiAddAct$$ViewBinder<T extends CheckWifiAddAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.finish_act, "field 'finishAct' and method 'onViewClicked'");
    target.finishAct = (ImageView) finder.castView(view, R.id.finish_act, "field 'finishAct'");
    unbinder.finishActView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    target.wifiConfigTb = (Toolbar) finder.castView(view, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    // L1, L2 and supportText have no fields; their views are stored only so unbind can remove the
    // listeners.
    view = finder.findRequiredView(source, R.id.L1, "method 'onL1Clicked'");
    unbinder.l1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onL1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.L2, "method 'onL2Clicked'");
    unbinder.l2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onL2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.supportText, "method 'onSupportTextClicked'");
    unbinder.supportTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportTextClicked();
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CheckWifiAddAct> implements Unbinder {
    private T target;

    View finishActView;

    View l1View;

    View l2View;

    View supportTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * wifiConfigTb has no listener, so only its field is cleared.
     */
    protected void unbind(T target) {
      finishActView.setOnClickListener(null);
      target.finishAct = null;
      target.wifiConfigTb = null;

      l1View.setOnClickListener(null);

      l2View.setOnClickListener(null);

      supportTextView.setOnClickListener(null);

    }
  }
}
