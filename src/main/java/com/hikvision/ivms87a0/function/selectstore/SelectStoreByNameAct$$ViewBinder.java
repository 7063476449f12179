/*
 * Binds the search activity's views and two click handlers to the matching views in a layout, and
 * returns an object that undoes this later. bind finds each required view by id and casts it into
 * the activity's field. For the cancel and voice views it also installs click listeners that call
 * the activity's handler methods, and it records those two views in the unbinder. The
 * InnerUnbinder keeps the target until unbind, which nulls the fields and removes both listeners.
 * A second unbind throws.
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

public class SelectStoreByNameAct$$ViewBinder<T extends SelectStoreByNameAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // on it as soon as it is found; being protected, createUnbinder lets a subclass supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field that needs this id, so a missing view can be reported
    // by its purpose.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.select_title, "field 'select_title'");
    target.select_title = finder.castView(view, R.id.select_title, "field 'select_title'");
    // This one view backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onCancleClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    unbinder.cancleView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so onCancleClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.history_center_text, "field 'history_center_text'");
    target.history_center_text = finder.castView(view, R.id.history_center_text, "field 'history_center_text'");
    view = finder.findRequiredView(source, R.id.history_text1, "field 'history_text1'");
    target.history_text1 = finder.castView(view, R.id.history_text1, "field 'history_text1'");
    view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
    target.R1 = finder.castView(view, R.id.R1, "field 'R1'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.historyList, "field 'historyList'");
    target.historyList = finder.castView(view, R.id.historyList, "field 'historyList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The voice button has a click method but no field on the activity, so the unbinder is the
    // only place that keeps it for later listener removal.
    view = finder.findRequiredView(source, R.id.search_ivVoice, "method 'onSearch_ivVoiceClicked'");
    unbinder.searchIvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch_ivVoiceClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus the two views that received click listeners, so unbinding can
   * reach those views without relying on the activity's fields.
   */
  protected static class InnerUnbinder<T extends SelectStoreByNameAct> implements Unbinder {
    private T target;

    View cancleView;

    View searchIvVoiceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails loudly instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edit = null;
      target.select_title = null;
      // Listeners are removed through the views saved at bind time, not through target fields that
      // are being nulled here.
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
