/*
 * Wires SignCheckedUserActivity's fields and click handlers to views found in the given source,
 * and undoes that wiring on unbind. bind looks up each required id and casts the view into the
 * matching field. It attaches debounced listeners to cancel and add, which call onCancelClicked
 * and onAddClicked. It returns an InnerUnbinder that remembers those two views; calling unbind on
 * it clears both listeners and nulls every bound field, and it may be called only once.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class SignCheckedUserActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.sign.config.signcheckeduser.SignCheckedUserActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, so a
    // missing view fails at bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // Kept so unbind can still remove the listener after it has nulled the target's field.
    unbinder.cancelView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onAddClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layoutContainer, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
    target.lvContacts = finder.castView(view, R.id.lv_contacts, "field 'lvContacts'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.sign.config.signcheckeduser.SignCheckedUserActivity> implements Unbinder {
    private T target;

    View cancelView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second call throw instead of touching views that
     * were already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the saved views because this same method sets the target's
      // own fields to null.
      cancelView.setOnClickListener(null);
      target.cancel = null;
      target.title = null;
      target.save = null;
      target.toolbar = null;
      target.etSearch = null;
      addView.setOnClickListener(null);
      target.add = null;
      target.layoutContainer = null;
      target.lvContacts = null;
    }
  }
}
