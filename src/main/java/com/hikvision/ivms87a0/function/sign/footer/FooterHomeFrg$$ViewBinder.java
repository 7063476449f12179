/*
 * Wires a FooterHomeFrg's views from a source container by resource id. bind looks up each
 * required view and casts it into the target's field. For the back button and the two radio
 * buttons, it also attaches a debouncing click listener that calls the matching handler method.
 * The returned InnerUnbinder keeps those three clickable views so that unbind can detach their
 * listeners and null every bound field. It can be used once: a second unbind throws.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;
import com.hikvision.ivms87a0.widget.viewpage.MyViewPager;

public class FooterHomeFrg$$ViewBinder<T extends com.hikvision.ivms87a0.function.sign.footer.FooterHomeFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain back, check_day,
    // check_week, toolbar and viewpager. The string only names the binding in that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackDayClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept on the unbinder so its listener can still be removed after target.back has
    // been nulled.
    unbinder.backView = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackDayClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.check_day, "field 'checkDay' and method 'onCheckDayClicked'");
    target.checkDay = finder.castView(view, R.id.check_day, "field 'checkDay'");
    unbinder.checkDayView = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheckDayClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.check_week, "field 'checkWeek' and method 'onCheckWeekClicked'");
    target.checkWeek = finder.castView(view, R.id.check_week, "field 'checkWeek'");
    unbinder.checkWeekView = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheckWeekClicked();
        }
      });
    // Toolbar and viewpager get no listener, so the unbinder keeps no view for them and only
    // clears their fields.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.sign.footer.FooterHomeFrg> implements Unbinder {
    private T target;

    View backView;

    View checkDayView;

    View checkWeekView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      checkDayView.setOnClickListener(null);
      target.checkDay = null;
      checkWeekView.setOnClickListener(null);
      target.checkWeek = null;
      target.toolbar = null;
      target.viewpager = null;
    }
  }
}
