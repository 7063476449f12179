/*
 * Wires a SignConfigInfoAct to its layout. bind looks up each required view in source and casts it
 * into the matching field. It also attaches debounced click listeners that route the cancel and
 * save views to onCancelClicked and onSaveClicked. The returned InnerUnbinder keeps those two
 * views so unbind can null every bound field and detach both listeners; unbind works once per
 * bind.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

public class SignConfigInfoAct$$ViewBinder<T extends SignConfigInfoAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // Only views that got a listener are kept on the unbinder, since unbind must still reach them
    // after the target's fields are nulled.
    viewBinding.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    viewBinding.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    return viewBinding;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignConfigInfoAct> implements Unbinder {
    View cancelView;
    View saveView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.toolbar = null;
      target.edit = null;
      target.cancel = null;
      target.save = null;

      // The saved View references, not the nulled fields, are used here to remove both listeners.
      cancelView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
