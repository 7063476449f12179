/*
 * Connects a FindFragment to the views of its layout: bind looks up each required view by id,
 * stores three of them in fragment fields and gives fifteen of them a debounced click listener
 * that calls the matching fragment method. Every view that gets a listener is also kept in the
 * InnerUnbinder returned from bind, so unbind can later detach all listeners and clear the
 * fragment fields. bind must run before unbind, and unbind may run only once per binding.
 */
package com.hikvision.ivms87a0.function.find.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ViewBinder<T> {
  /**
   * source is the root that finder searches; findRequiredView throws when an id is absent, using
   * the description string in its message, so a layout missing any of these ids stops binding at
   * that point.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message item is only stored as a field; it gets no listener and is therefore not kept in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.msg_item, "field 'newText'");
    target.newText = finder.<TextView>castView(view, R.id.msg_item, "field 'newText'");
    // kequn is both stored as a field and given a click listener, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.kequn, "field 'kequn' and method 'onKequnClicked'");
    target.kequn = finder.<RelativeLayout>castView(view, R.id.kequn, "field 'kequn'");
    // Keeping the view in the unbinder gives unbind its own reference for removing the listener,
    // independent of the fragment field.
    unbinder.view2131690126 = view;
    // The debouncing listener drops a click that arrives right after a previous one, so a quick
    // double tap reaches onKequnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKequnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_reception, "field 'customer_reception' and method 'oncustomer_reception'");
    target.customer_reception = finder.<RelativeLayout>castView(view, R.id.customer_reception, "field 'customer_reception'");
    unbinder.view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.oncustomer_reception();
      }
    });
    // From here on each view is bound only for clicks: none is stored in a fragment field, each is
    // kept in the unbinder and forwards its click to the fragment method named in its description.
    view = finder.findRequiredView(source, R.id.video_inspection, "method 'onVideoInspectionClicked'");
    unbinder.view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVideoInspectionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.online_inspection, "method 'onOnlineInspectionClicked'");
    unbinder.view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOnlineInspectionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pic_center, "method 'onPicCenterClicked'");
    unbinder.view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPicCenterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.shake_inspection, "method 'onShakeInspectionClicked'");
    unbinder.view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShakeInspectionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.passenger_flow, "method 'onPassengerFlowClicked'");
    unbinder.view2131690123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPassengerFlowClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.passenger_chart, "method 'onPassengerChartClicked'");
    unbinder.view2131690124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPassengerChartClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.deviceManager, "method 'ondeviceManagerClicked'");
    unbinder.view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ondeviceManagerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sign, "method 'onSignClicked'");
    unbinder.view2131690116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bufang, "method 'onBufangClicked'");
    unbinder.view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBufangClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_flow, "method 'onEvaluationFlowClicked'");
    unbinder.view2131690121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEvaluationFlowClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_week, "method 'onEvaluationWeekClicked'");
    unbinder.view2131690122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEvaluationWeekClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_center, "method 'onMsg_centerClicked'");
    unbinder.view2131690112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMsg_centerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.yingxiao, "method 'onYingxiao_centerClicked'");
    unbinder.view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYingxiao_centerClicked();
      }
    });
    return unbinder;
  }

  /** Creates the unbinder. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Being protected and overridable, this lets a subclass binder supply an InnerUnbinder
    // subclass that clears extra bindings.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and every view that received a listener; target also marks whether the
   * binding is still active.
   */
  protected static class InnerUnbinder<T extends FindFragment> implements Unbinder {
    private T target;

    /**
     * Each field holds the view whose listener was set right after the matching assignment in
     * bind; unbind clears the listener through it.
     */
    View view2131690126;
    View view2131690114;
    View view2131690117;
    View view2131690119;
    View view2131690118;
    View view2131690120;
    View view2131690123;
    View view2131690124;
    View view2131690128;
    View view2131690116;
    View view2131690129;
    View view2131690121;
    View view2131690122;
    View view2131690112;
    View view2131690127;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the fragment reference after clearing lets the fragment be collected and arms the
      // check above.
      target = null;
    }

    /**
     * Overridable, so a subclass can add its own cleanup here; it expects bind to have filled
     * every view field, since each one is dereferenced directly.
     */
    protected void unbind(T target) {
      // Fields and listeners are cleared in the order bind set them, leaving the three fragment
      // fields null and the fifteen views with no listener pointing back at the fragment.
      target.newText = null;
      view2131690126.setOnClickListener(null);
      target.kequn = null;
      view2131690114.setOnClickListener(null);
      target.customer_reception = null;
      view2131690117.setOnClickListener(null);
      view2131690119.setOnClickListener(null);
      view2131690118.setOnClickListener(null);
      view2131690120.setOnClickListener(null);
      view2131690123.setOnClickListener(null);
      view2131690124.setOnClickListener(null);
      view2131690128.setOnClickListener(null);
      view2131690116.setOnClickListener(null);
      view2131690129.setOnClickListener(null);
      view2131690121.setOnClickListener(null);
      view2131690122.setOnClickListener(null);
      view2131690112.setOnClickListener(null);
      view2131690127.setOnClickListener(null);
    }
  }
}
