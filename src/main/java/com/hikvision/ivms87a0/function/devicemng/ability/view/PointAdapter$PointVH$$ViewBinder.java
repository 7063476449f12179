/*
 * Binds the seven view fields of a PointAdapter.PointVH to the views with the matching ids under
 * the given source, and returns an Unbinder that clears those same fields. The bind method looks
 * up each id with findRequiredView, casts it with castView to the field's declared type, and
 * stores it on the target. It gets the unbinder from createUnbinder, so a subclass can return its
 * own InnerUnbinder. The returned unbinder can be used once, because it drops its target after the
 * first unbind.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

public class PointAdapter$PointVH$$ViewBinder<T extends PointAdapter.PointVH> implements ViewBinder<T> {
  /**
   * Each lookup passes a quoted field description, which the finder uses in its message when the
   * id is missing or the view has the wrong type. Either failure stops the binding, leaving later
   * fields unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.switchBtn_device_start, "field 'switchBtnDeviceStart'");
    target.switchBtnDeviceStart = (SwitchButton) finder.castView(view, R.id.switchBtn_device_start, "field 'switchBtnDeviceStart'");
    view = (View) finder.findRequiredView(source, R.id.ability_layout, "field 'ability_layout'");
    target.ability_layout = (LinearLayout) finder.castView(view, R.id.ability_layout, "field 'ability_layout'");
    view = (View) finder.findRequiredView(source, R.id.point_rename, "field 'pointRename'");
    target.pointRename = (RelativeLayout) finder.castView(view, R.id.point_rename, "field 'pointRename'");
    view = (View) finder.findRequiredView(source, R.id.point_name, "field 'point_name'");
    target.point_name = (TextView) finder.castView(view, R.id.point_name, "field 'point_name'");
    view = (View) finder.findRequiredView(source, R.id.ez_flow_set, "field 'ez_flow_set'");
    target.ez_flow_set = (RelativeLayout) finder.castView(view, R.id.ez_flow_set, "field 'ez_flow_set'");
    view = (View) finder.findRequiredView(source, R.id.R_osd, "field 'R_osd'");
    target.R_osd = (RelativeLayout) finder.castView(view, R.id.R_osd, "field 'R_osd'");
    view = (View) finder.findRequiredView(source, R.id.switchBtn_osd, "field 'switchBtn_osd'");
    target.switchBtn_osd = (SwitchButton) finder.castView(view, R.id.switchBtn_osd, "field 'switchBtn_osd'");
    return unbinder;
  }

  /**
   * This is the hook a subclass overrides to return an InnerUnbinder subclass whose unbind(T) also
   * clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind is called. It keeps no views itself; it only nulls the
   * fields on the target.
   */
  protected static class InnerUnbinder<T extends PointAdapter.PointVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns. A field added to bind must also be nulled here,
     * or the holder keeps the view reference after unbinding.
     */
    protected void unbind(T target) {
      target.switchBtnDeviceStart = null;
      target.ability_layout = null;
      target.pointRename = null;
      target.point_name = null;
      target.ez_flow_set = null;
      target.R_osd = null;
      target.switchBtn_osd = null;
    }
  }
}
