/*
 * Binds NewDeviceListAct's four view fields to the views with matching ids in the given source,
 * and clears them again on unbind. bind looks up each required view, casts it to the field's type
 * and stores it on the target. The returned InnerUnbinder holds the target until unbind nulls all
 * four fields and drops its reference.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewDeviceListAct$$ViewBinder<T extends NewDeviceListAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from a protected factory method, so a subclass can return its own
    // InnerUnbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and its error uses the
    // description string to name the field.
    view = finder.findRequiredView(source, R.id.devicelist_tb, "field 'devicelistTb'");
    target.devicelistTb = finder.castView(view, R.id.devicelist_tb, "field 'devicelistTb'");
    view = finder.findRequiredView(source, R.id.addDevice, "field 'addDevice'");
    target.addDevice = finder.castView(view, R.id.addDevice, "field 'addDevice'");
    view = finder.findRequiredView(source, R.id.device_list, "field 'deviceList'");
    target.deviceList = finder.castView(view, R.id.device_list, "field 'deviceList'");
    view = finder.findRequiredView(source, R.id.device_list_refresh_layout, "field 'deviceListRefreshLayout'");
    target.deviceListRefreshLayout = finder.castView(view, R.id.device_list_refresh_layout, "field 'deviceListRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewDeviceListAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call already cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops this unbinder from keeping the activity reachable, and it
      // marks the unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.devicelistTb = null;
      target.addDevice = null;
      target.deviceList = null;
      target.deviceListRefreshLayout = null;
    }
  }
}
