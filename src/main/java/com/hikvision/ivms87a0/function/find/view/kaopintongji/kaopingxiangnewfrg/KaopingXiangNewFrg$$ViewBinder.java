/*
 * Connects KaopingXiangNewFrg's view fields to the inflated layout and later disconnects them.
 * bind looks up each required id in source through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target; unbind
 * nulls the same eleven fields so the fragment stops referencing the views.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingxiangnewfrg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.RadarChart;
import com.hikvision.ivms87a0.R;

public class KaopingXiangNewFrg$$ViewBinder<T extends KaopingXiangNewFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, so every
    // id here must exist in the view passed as source.
    view = finder.findRequiredView(source, R.id.radarChart, "field 'radarChart'");
    target.radarChart = finder.castView(view, R.id.radarChart, "field 'radarChart'");
    view = finder.findRequiredView(source, R.id.iamge, "field 'iamge'");
    target.iamge = finder.castView(view, R.id.iamge, "field 'iamge'");
    view = finder.findRequiredView(source, R.id.t4, "field 't4'");
    target.t4 = finder.castView(view, R.id.t4, "field 't4'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.r5, "field 'r5'");
    target.r5 = finder.castView(view, R.id.r5, "field 'r5'");
    view = finder.findRequiredView(source, R.id.iamge2, "field 'iamge2'");
    target.iamge2 = finder.castView(view, R.id.iamge2, "field 'iamge2'");
    view = finder.findRequiredView(source, R.id.t5, "field 't5'");
    target.t5 = finder.castView(view, R.id.t5, "field 't5'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view = finder.findRequiredView(source, R.id.r4, "field 'r4'");
    target.r4 = finder.castView(view, R.id.r4, "field 'r4'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
    target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KaopingXiangNewFrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind throws here instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned; a field added to bind but not here would
     * keep its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.radarChart = null;
      target.iamge = null;
      target.t4 = null;
      target.linear = null;
      target.r5 = null;
      target.iamge2 = null;
      target.t5 = null;
      target.linear2 = null;
      target.r4 = null;
      target.data = null;
      target.kongbai = null;
    }
  }
}
