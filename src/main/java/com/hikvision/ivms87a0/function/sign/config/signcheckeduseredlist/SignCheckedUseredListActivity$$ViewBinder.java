/*
 * Binds the activity's views and click handlers and later undoes that binding. bind looks up each
 * required view by id in source, casts it into the matching field of target, and for the save,
 * cancel and commit views attaches a debouncing click listener that calls the target's handler.
 * Those three views are also kept on the InnerUnbinder it returns, because unbind has to detach
 * their listeners before clearing the target's fields. bind must run before the target touches any
 * bound field, and unbind may run only once per binding.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.contacts.view.SideBar;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

public class SignCheckedUseredListActivity$$ViewBinder<T extends SignCheckedUseredListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and method for that failure's message.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClicked'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    // Kept so unbind can detach this listener; the same pattern repeats for cancel and commit.
    unbinder.saveView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // dispatched, so overlapping taps don't run onSaveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutContainer = (LinearLayout) finder.castView(view, R.id.layoutContainer, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
    target.lvContacts = (ListView) finder.castView(view, R.id.lv_contacts, "field 'lvContacts'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onCommitClicked'");
    target.commit = (TextView) finder.castView(view, R.id.commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignCheckedUseredListActivity> implements Unbinder {
    private T target;

    View saveView;

    View cancelView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: a second call finds it null and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the saved views, then every bound field on target is nulled
     * so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      saveView.setOnClickListener(null);
      target.save = null;
      target.title = null;
      cancelView.setOnClickListener(null);
      target.cancel = null;
      target.toolbar = null;
      target.etSearch = null;
      target.layoutContainer = null;
      target.lvContacts = null;
      target.dialog = null;
      target.sideBar = null;
      commitView.setOnClickListener(null);
      target.commit = null;
    }
  }
}
