/*
 * Attaches StoreOutDetailAct's fields to views found in a source by id, casting each view to its
 * field type. It also links clicks on imageView to onViewClicked. The returned InnerUnbinder keeps
 * the clicked view, so unbind can clear its listener and then null every field, and it refuses to
 * run a second time.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.hikvision.ivms87a0.R;

public class StoreOutDetailAct$$ViewBinder<T extends StoreOutDetailAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups start because the imageView view has to be recorded
    // in it partway through bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: ButterKnife raises an error naming the quoted field when an
    // id is missing from source, so each id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personName = finder.castView(view, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.L_1, "field 'L_1'");
    target.L_1 = finder.castView(view, R.id.L_1, "field 'L_1'");
    view = finder.findRequiredView(source, R.id.L_2, "field 'L_2'");
    target.L_2 = finder.castView(view, R.id.L_2, "field 'L_2'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.cahosong, "field 'cahosong'");
    target.cahosong = finder.castView(view, R.id.cahosong, "field 'cahosong'");
    view = finder.findRequiredView(source, R.id.kaoqingwenzi, "field 'kaoqingwenzi'");
    target.kaoqingwenzi = finder.castView(view, R.id.kaoqingwenzi, "field 'kaoqingwenzi'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    // The description mentions both the field and the click method because the same view serves as
    // a field and as a click source.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    unbinder.imageViewView = view;
    // Debounced, so repeated clicks that arrive before the listener resets collapse into one call
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // line1 and line2 are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreOutDetailAct> implements Unbinder {
    /**
     * Set to null by the first unbind; the null check in unbind() then turns a second call into an
     * IllegalStateException.
     */
    private T target;
    /**
     * Kept only so unbind can remove the click listener set in bind.
     */
    View imageViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them; the listener is removed from the stored
     * view because the anonymous listener holds target.
     */
    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.personName = null;
      target.storeName = null;
      target.address = null;
      target.L_1 = null;
      target.L_2 = null;
      target.time = null;
      target.cahosong = null;
      target.kaoqingwenzi = null;
      target.bmapView = null;
      imageViewView.setOnClickListener(null);
      target.imageView = null;
      target.line1 = null;
      target.line2 = null;
    }
  }
}
