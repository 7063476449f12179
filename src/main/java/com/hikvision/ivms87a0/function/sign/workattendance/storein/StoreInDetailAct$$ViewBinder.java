/*
 * Wires StoreInDetailAct's layout views into its fields and connects the image click, then undoes
 * both on unbind. bind looks up each required view by id, casts it to the field's type and assigns
 * it to the target. The imageView lookup also installs a DebouncingOnClickListener that calls
 * onViewClicked. The returned InnerUnbinder keeps the target and that clicked view, so unbind can
 * remove the listener and null every bound field. A second unbind throws because the target has
 * been cleared.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

/**
 * @see StoreInDetailAct#onViewClicked()
 */

public class StoreInDetailAct$$ViewBinder<T extends StoreInDetailAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // Saved here because the view variable is reused for later lookups, and unbind needs this
    // exact view to remove its click listener.
    unbinder.view = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the big picture
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personName = finder.castView(view, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.resouseName, "field 'resouseName'");
    target.resouseName = finder.castView(view, R.id.resouseName, "field 'resouseName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.cahosong, "field 'cahosong'");
    target.cahosong = finder.castView(view, R.id.cahosong, "field 'cahosong'");
    view = finder.findRequiredView(source, R.id.kaoqingwenzi, "field 'kaoqingwenzi'");
    target.kaoqingwenzi = finder.castView(view, R.id.kaoqingwenzi, "field 'kaoqingwenzi'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreInDetailAct> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // view is the imageView saved during bind; dropping the listener releases the reference to
      // the activity held by the anonymous listener.
      view.setOnClickListener(null);
      target.imageView = null;
      target.alarmTitle = null;
      target.toolbar = null;
      target.personName = null;
      target.storeName = null;
      target.resouseName = null;
      target.time = null;
      target.cahosong = null;
      target.kaoqingwenzi = null;
    }
  }
}
