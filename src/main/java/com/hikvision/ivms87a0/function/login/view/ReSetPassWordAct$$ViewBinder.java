/*
 * Connects ReSetPassWordAct's view fields to the views in its layout and sends clicks on two of
 * them to onViewClicked. bind finds each view by id in the source, casts it into the matching
 * field, and returns an InnerUnbinder that keeps the two clickable views. A later unbind clears
 * every field and both listeners, so it must follow bind and be called once.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class ReSetPassWordAct$$ViewBinder<T extends ReSetPassWordAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view with this id makes findRequiredView throw, with the quoted description in the
    // message, so binding stops at the first absent id.
    view = finder.findRequiredView(source, R.id.appraisal_tb, "field 'appraisalTb'");
    target.appraisalTb = finder.castView(view, R.id.appraisal_tb, "field 'appraisalTb'");
    view = finder.findRequiredView(source, R.id.e1, "field 'e1'");
    target.phoneEdit = finder.castView(view, R.id.e1, "field 'e1'");
    view = finder.findRequiredView(source, R.id.b1, "field 'b1' and method 'onViewClicked'");
    target.getCodeButton = finder.castView(view, R.id.b1, "field 'b1'");
    unbinder.getCodeButtonView = view;
    // DebouncingOnClickListener guards against rapid repeated clicks; both clickable views share
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.e2, "field 'e2'");
    target.passwordEdit = finder.castView(view, R.id.e2, "field 'e2'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    unbinder.image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.e3, "field 'e3'");
    target.verifyCodeEdit = finder.castView(view, R.id.e3, "field 'e3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReSetPassWordAct> implements Unbinder {
    private T target;

    View getCodeButtonView;

    View image1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind fails at once
      // instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.appraisalTb = null;
      target.phoneEdit = null;
      // Listeners are removed through the stored views because the target's own fields are being
      // set to null in this same method.
      getCodeButtonView.setOnClickListener(null);
      target.getCodeButton = null;
      target.passwordEdit = null;
      image1View.setOnClickListener(null);
      target.image1 = null;
      target.verifyCodeEdit = null;
    }
  }
}
