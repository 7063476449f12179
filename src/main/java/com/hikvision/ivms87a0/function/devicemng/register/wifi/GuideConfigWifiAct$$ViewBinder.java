/*
 * Looks up the toolbar by its id in the given source, casts it and stores it in the activity's
 * wifiConfigTb field. It returns an unbinder that later sets that field back to null.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class GuideConfigWifiAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.devicemng.register.wifi.GuideConfigWifiAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, so the activity must have
    // set a layout containing wifiConfig_tb before binding.
    view = finder.findRequiredView(source, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    target.wifiConfigTb = finder.castView(view, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.devicemng.register.wifi.GuideConfigWifiAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the fields, so a second unbind throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wifiConfigTb = null;
    }
  }
}
