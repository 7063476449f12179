/*
 * Fills four view fields of ReStartDeviceAct: the toolbar, image, text and next button. Each one
 * is looked up by id in the source and cast to the field's type. It returns an unbinder that nulls
 * the same four fields. Each lookup throws if its id is absent, so the activity's layout must hold
 * all four views.
 */
package com.hikvision.ivms87a0.function.devicemng.register.wifi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ReStartDeviceAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.devicemng.register.wifi.ReStartDeviceAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    target.wifiConfigTb = finder.castView(view, R.id.wifiConfig_tb, "field 'wifiConfigTb'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.wifiConfig_BtnNext, "field 'wifiConfigBtnNext'");
    target.wifiConfigBtnNext = finder.castView(view, R.id.wifiConfig_BtnNext, "field 'wifiConfigBtnNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.devicemng.register.wifi.ReStartDeviceAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target is set to null after the fields are cleared, so a second
      // call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A view field added to the activity needs a matching lookup in bind and a matching null
     * assignment here, or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.wifiConfigTb = null;
      target.image = null;
      target.text = null;
      target.wifiConfigBtnNext = null;
    }
  }
}
