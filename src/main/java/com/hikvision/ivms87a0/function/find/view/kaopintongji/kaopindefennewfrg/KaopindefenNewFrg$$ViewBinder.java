/*
 * Binds every view field of a KaopindefenNewFrg target to its layout ID, and later clears those
 * fields again. bind looks each ID up in the source through the Finder, casts it to the field's
 * type and assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on
 * that unbinder sets the same fields to null and drops the target. The fields assigned in bind and
 * cleared in unbind must stay the same set.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopindefennewfrg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopindefenNewFrg$$ViewBinder<T extends KaopindefenNewFrg> implements ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView throws when the ID is missing from source, quoting
   * the field description in its message, and castView throws when the view found is not the
   * field's type. So the first missing or mistyped view stops binding, and the fields before it
   * stay assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.customArcView1, "field 'customArcView1'");
    target.customArcView1 = finder.castView(view, R.id.customArcView1, "field 'customArcView1'");
    view = finder.findRequiredView(source, R.id.firstLv, "field 'firstLv'");
    target.firstLv = finder.castView(view, R.id.firstLv, "field 'firstLv'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    view = finder.findRequiredView(source, R.id.customArcView2, "field 'customArcView2'");
    target.customArcView2 = finder.castView(view, R.id.customArcView2, "field 'customArcView2'");
    view = finder.findRequiredView(source, R.id.pingjunDefen, "field 'pingjunDefen'");
    target.pingjunDefen = finder.castView(view, R.id.pingjunDefen, "field 'pingjunDefen'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.textView22, "field 'textView22'");
    target.textView22 = finder.castView(view, R.id.textView22, "field 'textView22'");
    view = finder.findRequiredView(source, R.id.customArcView3, "field 'customArcView3'");
    target.customArcView3 = finder.castView(view, R.id.customArcView3, "field 'customArcView3'");
    view = finder.findRequiredView(source, R.id.fugaiLv, "field 'fugaiLv'");
    target.fugaiLv = finder.castView(view, R.id.fugaiLv, "field 'fugaiLv'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView33, "field 'textView33'");
    target.textView33 = finder.castView(view, R.id.textView33, "field 'textView33'");
    view = finder.findRequiredView(source, R.id.textView333, "field 'textView333'");
    target.textView333 = finder.castView(view, R.id.textView333, "field 'textView333'");
    view = finder.findRequiredView(source, R.id.customArcView4, "field 'customArcView4'");
    target.customArcView4 = finder.castView(view, R.id.customArcView4, "field 'customArcView4'");
    view = finder.findRequiredView(source, R.id.wanchengLv, "field 'wanchengLv'");
    target.wanchengLv = finder.castView(view, R.id.wanchengLv, "field 'wanchengLv'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.textView44, "field 'textView44'");
    target.textView44 = finder.castView(view, R.id.textView44, "field 'textView44'");
    view = finder.findRequiredView(source, R.id.textView444, "field 'textView444'");
    target.textView444 = finder.castView(view, R.id.textView444, "field 'textView444'");
    // data and kongbai are the content container and the empty-state image that the fragment
    // switches between.
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
    target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
    // Each nodataN and LN pair is the no-data text and the detail row for one chart; the fragment
    // shows one or the other.
    view = finder.findRequiredView(source, R.id.nodata1, "field 'nodata1'");
    target.nodata1 = finder.castView(view, R.id.nodata1, "field 'nodata1'");
    view = finder.findRequiredView(source, R.id.L1, "field 'L1'");
    target.L1 = finder.castView(view, R.id.L1, "field 'L1'");
    view = finder.findRequiredView(source, R.id.nodata2, "field 'nodata2'");
    target.nodata2 = finder.castView(view, R.id.nodata2, "field 'nodata2'");
    view = finder.findRequiredView(source, R.id.L2, "field 'L2'");
    target.L2 = finder.castView(view, R.id.L2, "field 'L2'");
    view = finder.findRequiredView(source, R.id.nodata3, "field 'nodata3'");
    target.nodata3 = finder.castView(view, R.id.nodata3, "field 'nodata3'");
    view = finder.findRequiredView(source, R.id.L3, "field 'L3'");
    target.L3 = finder.castView(view, R.id.L3, "field 'L3'");
    view = finder.findRequiredView(source, R.id.nodata4, "field 'nodata4'");
    target.nodata4 = finder.castView(view, R.id.nodata4, "field 'nodata4'");
    view = finder.findRequiredView(source, R.id.L4, "field 'L4'");
    target.L4 = finder.castView(view, R.id.L4, "field 'L4'");
    return unbinder;
  }

  /**
   * This method is protected so that a subclass binder can return its own InnerUnbinder subclass,
   * which clears extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KaopindefenNewFrg> implements Unbinder {
    /**
     * Becomes null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws IllegalStateException instead of touching a target whose fields are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned; a field left out here would keep its view
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.customArcView1 = null;
      target.firstLv = null;
      target.textView1 = null;
      target.textView11 = null;
      target.customArcView2 = null;
      target.pingjunDefen = null;
      target.textView2 = null;
      target.textView22 = null;
      target.customArcView3 = null;
      target.fugaiLv = null;
      target.textView3 = null;
      target.textView33 = null;
      target.textView333 = null;
      target.customArcView4 = null;
      target.wanchengLv = null;
      target.textView4 = null;
      target.textView44 = null;
      target.textView444 = null;
      target.data = null;
      target.kongbai = null;
      target.nodata1 = null;
      target.L1 = null;
      target.nodata2 = null;
      target.L2 = null;
      target.nodata3 = null;
      target.L3 = null;
      target.nodata4 = null;
      target.L4 = null;
    }
  }
}
