/*
 * Connects ZuijinItem.ViewHolder to its inflated layout. bind looks up seven required ids through
 * the Finder, casts each view to its field type (text views, a map view, a custom frame layout and
 * a linear layout) and assigns it. It then returns an InnerUnbinder that later nulls all seven
 * fields, and it does so only once.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.mlistview.MyFrameLayout;

public class ZuijinItem$ViewHolder$$ViewBinder<T extends ZuijinItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.t3, "field 't3'");
    target.t3 = finder.castView(view, R.id.t3, "field 't3'");
    view = finder.findRequiredView(source, R.id.go2Detail, "field 'go2Detail'");
    target.go2Detail = finder.castView(view, R.id.go2Detail, "field 'go2Detail'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    // The layout id map_root is bound to the field frameLayout, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.map_root, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.map_root, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.noGPS, "field 'noGPS'");
    target.noGPS = finder.castView(view, R.id.noGPS, "field 'noGPS'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ZuijinItem.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields that bind set, which drops the holder's references to the
     * views, including the map view.
     */
    protected void unbind(T target) {
      target.t1 = null;
      target.t2 = null;
      target.t3 = null;
      target.go2Detail = null;
      target.mapView = null;
      target.frameLayout = null;
      target.noGPS = null;
    }
  }
}
