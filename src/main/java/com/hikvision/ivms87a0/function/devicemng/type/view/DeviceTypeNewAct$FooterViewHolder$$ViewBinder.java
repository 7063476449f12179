/*
 * Connects the eight views of the storage card footer in the device type screen to the fields of
 * FooterViewHolder, looking each up by id in the inflated footer view through ButterKnife. bind
 * runs from the holder's constructor before it creates its adapter, and the returned unbinder can
 * later clear the same eight fields once.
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

public class DeviceTypeNewAct$FooterViewHolder$$ViewBinder<T extends com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct.FooterViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.typeItem_tvName, "field 'typeItemTvName'");
    target.typeItemTvName = finder.castView(view, R.id.typeItem_tvName, "field 'typeItemTvName'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.l2, "field 'l2'");
    target.l2 = finder.castView(view, R.id.l2, "field 'l2'");
    // SdListView has to be set here, because the holder's constructor puts its adapter on this
    // list right after bind returns.
    view = finder.findRequiredView(source, R.id.SdListView, "field 'SdListView'");
    target.SdListView = finder.castView(view, R.id.SdListView, "field 'SdListView'");
    // The field type is the app's SwitchButton, so castView expects that class at this id in the
    // footer layout.
    view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct.FooterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so calling unbind twice throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the views bound above; the holder's sdAdapter is not a bound field and stays
     * set.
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
