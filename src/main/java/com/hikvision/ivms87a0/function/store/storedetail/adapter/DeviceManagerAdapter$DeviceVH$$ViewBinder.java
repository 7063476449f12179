/*
 * Looks up each of a device row's six views by resource id, casts it to the declared field type
 * and stores it in the holder. It then returns an unbinder that later clears those same fields.
 * bind goes through Finder.findRequiredView, so a layout without one of these ids fails at bind
 * time rather than leaving a field null. createUnbinder is a protected hook, so a subclass can
 * supply its own unbinder while bind stays the same.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class DeviceManagerAdapter$DeviceVH$$ViewBinder<T extends DeviceManagerAdapter.DeviceVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the same target whose fields are written
    // below, so unbind clears exactly these views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up the view and then casts it to the field's type. The quoted text names the
    // field in the error if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.device_name, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.device_name, "field 'deviceName'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.alarm, "field 'alarm'");
    target.alarm = finder.castView(view, R.id.alarm, "field 'alarm'");
    view = finder.findRequiredView(source, R.id.SDCard, "field 'SDCard'");
    target.SDCard = finder.castView(view, R.id.SDCard, "field 'SDCard'");
    view = finder.findRequiredView(source, R.id.relevanceCard, "field 'relevanceCard'");
    target.relevanceCard = finder.castView(view, R.id.relevanceCard, "field 'relevanceCard'");
    view = finder.findRequiredView(source, R.id.rename_device, "field 'rename_device'");
    target.rename_device = finder.castView(view, R.id.rename_device, "field 'rename_device'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DeviceManagerAdapter.DeviceVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six view fields set in bind, so the holder no longer refers to the row's views.
     */
    protected void unbind(T target) {
      target.deviceName = null;
      target.point = null;
      target.alarm = null;
      target.SDCard = null;
      target.relevanceCard = null;
      target.rename_device = null;
    }
  }
}
