/*
 * Binds the activity's annotated view fields and two click handlers to views found in the source,
 * and returns an unbinder that undoes the binding. bind looks up each id with findRequiredView and
 * casts the view to the field's type. For cancle and search_ivVoice it also attaches a
 * DebouncingOnClickListener that calls the matching activity method. The clickable views are kept
 * on InnerUnbinder so that unbind can detach their listeners after nulling the fields. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.selectstore;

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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

public class SelectAreaByNameAct$$ViewBinder<T extends com.hikvision.ivms87a0.function.selectstore
        .SelectAreaByNameAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the field or method, so a failed lookup or cast reports which
    // binding broke.
    view = (View) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (ClearEditText) finder.castView(view, R.id.edit, "field 'edit'");
    view = (View) finder.findRequiredView(source, R.id.select_title, "field 'select_title'");
    target.select_title = (ImageView) finder.castView(view, R.id.select_title, "field 'select_title'");
    // The cancle view backs both a field and a click method, so its description names both.
    view = (View) finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onCancleClicked'");
    target.cancle = (TextView) finder.castView(view, R.id.cancle, "field 'cancle'");
    // Kept so that unbind can clear this view's listener without going through target.cancle.
    unbinder.cancleView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onCancleClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.history_center_text, "field 'history_center_text'");
    target.history_center_text = (TextView) finder.castView(view, R.id.history_center_text, "field 'history_center_text'");
    view = (View) finder.findRequiredView(source, R.id.history_text1, "field 'history_text1'");
    target.history_text1 = (TextView) finder.castView(view, R.id.history_text1, "field 'history_text1'");
    view = (View) finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = (RelativeLayout) finder.castView(view, R.id.R1, "field 'R1'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = (ListView) finder.castView(view, R.id.listView2, "field 'listView2'");
    view = (View) finder.findRequiredView(source, R.id.historyList, "field 'historyList'");
    target.historyList = (RelativeLayout) finder.castView(view, R.id.historyList, "field 'historyList'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // search_ivVoice has no field on the activity; only the view reference is stored, so its
    // listener can be removed later.
    view = (View) finder.findRequiredView(source, R.id.search_ivVoice, "method 'onSearch_ivVoiceClicked'");
    unbinder.searchIvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch_ivVoiceClicked();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.selectstore
      .SelectAreaByNameAct> implements Unbinder {
    /**
     * Becomes null after unbind, which also marks that the bindings are already cleared.
     */
    private T target;

    View cancleView;

    View searchIvVoiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners. The listeners are removed through
     * the stored views, so this does not depend on the target fields that are being nulled.
     */
    protected void unbind(T target) {
      target.edit = null;
      target.select_title = null;
      cancleView.setOnClickListener(null);
      target.cancle = null;
      target.history_center_text = null;
      target.history_text1 = null;
      target.R1 = null;
      target.listView = null;
      target.listView2 = null;
      target.historyList = null;
      target.toolbar = null;
      searchIvVoiceView.setOnClickListener(null);
    }
  }
}
