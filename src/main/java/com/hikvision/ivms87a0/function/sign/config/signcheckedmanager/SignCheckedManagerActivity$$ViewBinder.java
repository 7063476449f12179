/*
 * Attaches SignCheckedManagerActivity's view fields by finding each required view in the source by
 * resource id and casting it to the field's type. It also wires the save and cancel views to
 * onCommitClicked and onCancelClicked through debouncing click listeners. bind returns an
 * InnerUnbinder that remembers those two clickable views, so unbinding can detach their listeners
 * before it nulls every bound field.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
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

public class SignCheckedManagerActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.sign.config.signcheckedmanager.SignCheckedManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound. createUnbinder is protected, so a subclass may return its own
    // InnerUnbinder.
    SignCheckedManagerActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the handler method, and is used in the error
    // raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onCommitClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // Kept only so unbind can clear this view's click listener later.
    unbinder.saveView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // save does not send the update request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layoutContainer, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
    target.lvContacts = finder.castView(view, R.id.lv_contacts, "field 'lvContacts'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    return unbinder;
  }

  protected SignCheckedManagerActivity$$ViewBinder.InnerUnbinder createUnbinder(T target) {
    return new SignCheckedManagerActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Holds the bound activity and the two views that carry click listeners until unbind is called.
   */
  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.sign.config.signcheckedmanager.SignCheckedManagerActivity> implements Unbinder {
    private T target;

    View saveView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared as well as fields, because the listener objects keep references to the
     * activity.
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
      target.l1 = null;
      target.horizontalScrollView = null;
    }
  }
}
