/*
 * Finds four views of a KaopingPaihangNewFrg by resource id and assigns them to its fields. It
 * also routes clicks on the day and year radio buttons to the fragment's handler methods. The
 * returned unbinder keeps the two clickable views so that unbind can detach their listeners before
 * nulling every bound field. Calling unbind clears the target, so the same unbinder cannot be used
 * again.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingpaihangnewfrg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

public class KaopingPaihangNewFrg$$ViewBinder<T extends KaopingPaihangNewFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.check_day, "field 'checkDay' and method 'onCheckDayClicked'");
    target.checkDay = finder.castView(view, R.id.check_day, "field 'checkDay'");
    // This view is kept on the unbinder so that unbind can clear the click listener.
    unbinder.view2131690362 = view;
    // DebouncingOnClickListener ignores a second click delivered in the same frame, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.check_year, "field 'checkYear' and method 'onCheckYearClicked'");
    target.checkYear = finder.castView(view, R.id.check_year, "field 'checkYear'");
    unbinder.view2131690363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckYearClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
    target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends KaopingPaihangNewFrg> implements Unbinder {
    private T target;

    View view2131690362;

    View view2131690363;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131690362.setOnClickListener(null);
      target.checkDay = null;
      view2131690363.setOnClickListener(null);
      target.checkYear = null;
      target.linear = null;
      target.kongbai = null;
    }
  }
}
