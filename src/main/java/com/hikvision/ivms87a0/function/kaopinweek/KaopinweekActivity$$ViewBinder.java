/*
 * Connects each annotated view field of KaopinweekActivity to the view with the matching resource
 * id, and later releases those fields again. bind looks up every view in the source through the
 * Finder, casts it to the field's declared type and writes it onto the target. For showMore and
 * selectTime it also installs click listeners that call the activity's handlers, and it records
 * those two views on the unbinder it returns. When unbind is called on that InnerUnbinder, it
 * nulls every bound field, detaches both listeners and refuses to run a second time.
 */
package com.hikvision.ivms87a0.function.kaopinweek;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView2;
import com.hikvision.ivms87a0.widget.scrollview.Scroll4CallBackView;

/**
 * T is bounded by KaopinweekActivity so the binder can assign the activity's package-private
 * fields directly, which only compiles because both classes sit in the same package.
 */
public class KaopinweekActivity$$ViewBinder<T extends KaopinweekActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so the two click-bearing views can be stored on it
   * as soon as they are found.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, so every id below must exist
    // in the inflated layout; the quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    // castView converts the found View to the field's type, so a layout where alarm_title is some
    // other widget fails at bind time rather than on first use.
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iamge, "field 'iamge'");
    target.iamge = finder.castView(view, R.id.iamge, "field 'iamge'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.r1, "field 'r1'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    view = finder.findRequiredView(source, R.id.iamge2, "field 'iamge2'");
    target.iamge2 = finder.castView(view, R.id.iamge2, "field 'iamge2'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.t22, "field 't22'");
    target.t22 = finder.castView(view, R.id.t22, "field 't22'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view = finder.findRequiredView(source, R.id.r2, "field 'r2'");
    target.r2 = finder.castView(view, R.id.r2, "field 'r2'");
    view = finder.findRequiredView(source, R.id.defenpaiming, "field 'defenpaiming'");
    target.defenpaiming = finder.castView(view, R.id.defenpaiming, "field 'defenpaiming'");
    view = finder.findRequiredView(source, R.id.defenpaimingmiaosu, "field 'defenpaimingmiaosu'");
    target.defenpaimingmiaosu = finder.castView(view, R.id.defenpaimingmiaosu, "field 'defenpaimingmiaosu'");
    view = finder.findRequiredView(source, R.id.wentipaiming, "field 'wentipaiming'");
    target.wentipaiming = finder.castView(view, R.id.wentipaiming, "field 'wentipaiming'");
    view = finder.findRequiredView(source, R.id.wentipaimingmiaosu, "field 'wentipaimingmiaosu'");
    target.wentipaimingmiaosu = finder.castView(view, R.id.wentipaimingmiaosu, "field 'wentipaimingmiaosu'");
    view = finder.findRequiredView(source, R.id.weichuli, "field 'weichuli'");
    target.weichuli = finder.castView(view, R.id.weichuli, "field 'weichuli'");
    view = finder.findRequiredView(source, R.id.quanbuzhengai, "field 'quanbuzhengai'");
    target.quanbuzhengai = finder.castView(view, R.id.quanbuzhengai, "field 'quanbuzhengai'");
    view = finder.findRequiredView(source, R.id.stripView2, "field 'stripView2'");
    target.stripView2 = finder.castView(view, R.id.stripView2, "field 'stripView2'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The layout id storeName feeds the field storeNameT, so renaming either side must keep this
    // pairing in step.
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeNameT'");
    target.storeNameT = finder.castView(view, R.id.storeName, "field 'storeNameT'");
    view = finder.findRequiredView(source, R.id.score_count, "field 'scoreCount'");
    target.scoreCount = finder.castView(view, R.id.score_count, "field 'scoreCount'");
    view = finder.findRequiredView(source, R.id.score, "field 'scorE'");
    target.scorE = finder.castView(view, R.id.score, "field 'scorE'");
    view = finder.findRequiredView(source, R.id.vissable_header, "field 'vissableHeader'");
    target.vissableHeader = finder.castView(view, R.id.vissable_header, "field 'vissableHeader'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.cir_text, "field 'cirText'");
    target.cirText = finder.castView(view, R.id.cir_text, "field 'cirText'");
    // The description names both the field and the handler because this single view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.showMore, "field 'showMore' and method 'onShowMoreClicked'");
    target.showMore = finder.castView(view, R.id.showMore, "field 'showMore'");
    // Kept on the unbinder so the listener can still be detached in unbind, independently of the
    // activity's own field.
    unbinder.showMoreView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // pending on the main thread, then forwards the click to the activity's onShowMoreClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.paiText, "field 'paiText'");
    target.paiText = finder.castView(view, R.id.paiText, "field 'paiText'");
    view = finder.findRequiredView(source, R.id.defenText, "field 'defenText'");
    target.defenText = finder.castView(view, R.id.defenText, "field 'defenText'");
    view = finder.findRequiredView(source, R.id.selectTime, "field 'selectTime' and method 'onSelectClicked'");
    target.selectTime = finder.castView(view, R.id.selectTime, "field 'selectTime'");
    // Same pattern for the week selector: the view is remembered for unbinding, and each click
    // reaches onSelectClicked, which opens the week picker.
    unbinder.selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.questionListLinearLayout, "field 'questionListLinearLayout'");
    target.questionListLinearLayout = finder.castView(view, R.id.questionListLinearLayout, "field 'questionListLinearLayout'");
    view = finder.findRequiredView(source, R.id.mBarChart, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.mBarChart, "field 'mBarChart'");
    // The caller owns the returned unbinder and must call unbind on it to release the views.
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the two views that carry click listeners; bind writes those view
   * fields directly.
   */
  protected static class InnerUnbinder<T extends KaopinweekActivity> implements Unbinder {
    private T target;

    View showMoreView;

    View selectTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Public entry point, final so the null check and the clearing of target always run around the
     * overridable unbind(T).
     */
    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind call fails
      // loudly instead of succeeding silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after the fields are reset lets the activity be collected and arms
      // the guard above for any later call.
      target = null;
    }

    /**
     * Resets every field that bind assigned; a field added to bind needs a matching line here, or
     * the activity keeps holding that view after unbinding.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.iamge = null;
      target.t1 = null;
      target.r1 = null;
      target.iamge2 = null;
      target.t2 = null;
      target.t22 = null;
      target.linear2 = null;
      target.r2 = null;
      target.defenpaiming = null;
      target.defenpaimingmiaosu = null;
      target.wentipaiming = null;
      target.wentipaimingmiaosu = null;
      target.weichuli = null;
      target.quanbuzhengai = null;
      target.stripView2 = null;
      target.scrollView = null;
      target.header = null;
      target.storeNameT = null;
      target.scoreCount = null;
      target.scorE = null;
      target.vissableHeader = null;
      target.ll1 = null;
      target.ll2 = null;
      target.cirText = null;
      // The listener is detached through the view stored on the unbinder, before the activity's
      // field is nulled.
      showMoreView.setOnClickListener(null);
      target.showMore = null;
      target.time = null;
      target.paiText = null;
      target.defenText = null;
      selectTimeView.setOnClickListener(null);
      target.selectTime = null;
      target.questionListLinearLayout = null;
      target.mBarChart = null;
    }
  }
}
