/*
 * Connects FetchUserPageActivity's fields to views in its layout and sends clicks on the save,
 * cancel and commit views to the activity's handler methods. bind finds each required view in
 * source and casts it into the target field. For the three clickable views it also stores the view
 * in the returned InnerUnbinder and attaches a DebouncingOnClickListener. Calling unbind on that
 * object removes those three listeners and nulls every bound field. A second call throws, because
 * the target reference is cleared after the first.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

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

public class FetchUserPageActivity$$ViewBinder<T extends FetchUserPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // Kept so unbind can remove this listener later; title and the other views without click
    // handlers need no stored reference.
    unbinder.view2131690104 = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single call, so onSaveClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.view2131689967 = view;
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
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onCommitClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    unbinder.view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the three clickable views so that unbind can detach their listeners and
   * clear the fields.
   */
  protected static class InnerUnbinder<T extends FetchUserPageActivity> implements Unbinder {
    private T target;

    View view2131690104;

    View view2131689967;

    View view2131689906;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target acts as the bound flag: null means unbind already ran, so calling it again throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer hold click
     * handlers that capture the activity.
     */
    protected void unbind(T target) {
      view2131690104.setOnClickListener(null);
      target.save = null;
      target.title = null;
      view2131689967.setOnClickListener(null);
      target.cancel = null;
      target.toolbar = null;
      target.etSearch = null;
      target.layoutContainer = null;
      target.lvContacts = null;
      target.dialog = null;
      target.sideBar = null;
      view2131689906.setOnClickListener(null);
      target.commit = null;
    }
  }
}
