/*
 * Binds three views of a KaoPinItemAct by id, the title text, toolbar and fragment container, and
 * returns an unbinder that later clears those same fields. bind looks up each view in source and
 * casts it to the field's type; the InnerUnbinder keeps the target until unbind nulls the fields.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaoPinItemAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.alarmTitle = null;
      target.toolbar = null;
      target.framelayout = null;
    }
  }
}
