/*
 * Fills a FooterViewHolder's list, switch, R1 and l1 fields from the views under source, and
 * returns an unbinder that clears them again. Each field is found by its resource id through
 * findRequiredView and then cast to the field's type. FooterViewHolder's constructor binds itself
 * this way before it touches SdListView, so a missing or mistyped view fails there and not later.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

public class SDCardActivity$FooterViewHolder$$ViewBinder<T extends SDCardActivity.FooterViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.SdListView, "field 'SdListView'");
    target.SdListView = finder.castView(view, R.id.SdListView, "field 'SdListView'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SDCardActivity.FooterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears all four fields and drops the target. Any repeat then finds target
     * null and throws IllegalStateException instead of clearing anything again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.SdListView = null;
      target.switchBtn = null;
      target.R1 = null;
      target.l1 = null;
    }
  }
}
