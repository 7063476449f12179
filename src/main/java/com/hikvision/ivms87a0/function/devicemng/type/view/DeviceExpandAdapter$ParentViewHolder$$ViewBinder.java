/*
 * Binds the eight views of a device-type group row holder (icons, name, layouts, list and switch)
 * and returns an unbinder that clears them. bind fetches each id from the source with
 * findRequiredView and casts it to the field's declared type, so any missing id or mismatched
 * widget stops the bind right away. The returned InnerUnbinder keeps the target until unbind,
 * which nulls the same fields and then drops the target so it cannot run twice.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

public class DeviceExpandAdapter$ParentViewHolder$$ViewBinder<T extends DeviceExpandAdapter.ParentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first and holding the same target, so the unbinder's field list matches the
    // assignments that follow.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = (ImageView) finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.typeItem_tvName, "field 'typeItemTvName'");
    target.typeItemTvName = (TextView) finder.castView(view, R.id.typeItem_tvName, "field 'typeItemTvName'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.l2, "field 'l2'");
    target.l2 = (LinearLayout) finder.castView(view, R.id.l2, "field 'l2'");
    view = finder.findRequiredView(source, R.id.SdListView, "field 'SdListView'");
    target.SdListView = (ListView) finder.castView(view, R.id.SdListView, "field 'SdListView'");
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = (SwitchButton) finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = (RelativeLayout) finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = (LinearLayout) finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an InnerUnbinder subclass whose unbind(T)
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DeviceExpandAdapter.ParentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran; repeating it throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind so the holder stops referencing the row's views.
     */
    protected void unbind(T target) {
      target.ivType = null;
      target.typeItemTvName = null;
      target.image2 = null;
      target.l2 = null;
      target.SdListView = null;
      target.switchBtn = null;
      target.R1 = null;
      target.l1 = null;
    }
  }
}
