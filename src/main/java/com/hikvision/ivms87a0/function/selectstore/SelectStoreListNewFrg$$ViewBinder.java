/*
 * Binds the fragment's views to its fields. bind looks up each required view by id in the source
 * and casts it into the matching field on the target. For the linearLayout_null and all2 views it
 * also attaches debounced click listeners that call the fragment's handlers, and keeps those two
 * views on the returned InnerUnbinder. That unbinder's unbind removes both listeners and nulls all
 * eight fields that bind set. It may run only once per bind.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;

public class SelectStoreListNewFrg$$ViewBinder<T extends SelectStoreListNewFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clicked view can be recorded on it as soon as its
    // listener is attached. createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.linearLayout_listView, "field 'linearLayoutListView'");
    target.linearLayoutListView = (LinearLayout) finder.castView(view, R.id.linearLayout_listView, "field 'linearLayoutListView'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.linearLayout_null, "field 'linearLayoutNull' and method 'onlinearLayout_nullClicked'");
    target.linearLayoutNull = (LinearLayout) finder.castView(view, R.id.linearLayout_null, "field 'linearLayoutNull'");
    // The view itself is kept so unbind can take its listener off even after the target field has
    // been nulled.
    unbinder.linearLayoutNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onlinearLayout_nullClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_saixuan, "field 'linearLayoutSaixuan'");
    target.linearLayoutSaixuan = (LinearLayout) finder.castView(view, R.id.linearLayout_saixuan, "field 'linearLayoutSaixuan'");
    view = finder.findRequiredView(source, R.id.linear12, "field 'linear12'");
    target.linear12 = (LinearLayout) finder.castView(view, R.id.linear12, "field 'linear12'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
    target.horizontalScrollView2 = (HorizontalScrollView) finder.castView(view, R.id.horizontalScrollView2, "field 'horizontalScrollView2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2'");
    target.linear2 = (LinearLayout) finder.castView(view, R.id.linear2, "field 'linear2'");
    view = finder.findRequiredView(source, R.id.all2, "field 'all2' and method 'onall2Clicked'");
    target.all2 = (TextView) finder.castView(view, R.id.all2, "field 'all2'");
    // Kept for the same reason as linearLayoutNullView: unbind clears this view's listener
    // directly.
    unbinder.all2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onall2Clicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two clicked views between bind and unbind; a null target marks
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SelectStoreListNewFrg> implements Unbinder {
    private T target;

    View linearLayoutNullView;

    View all2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the field reset in unbind(target) has completed.
      target = null;
    }

    /**
     * Listeners are removed through the views saved at bind time, then every field set by bind is
     * nulled, so the fragment keeps no reference to the old views.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.linearLayoutListView = null;
      linearLayoutNullView.setOnClickListener(null);
      target.linearLayoutNull = null;
      target.linearLayoutSaixuan = null;
      target.linear12 = null;
      target.horizontalScrollView2 = null;
      target.linear2 = null;
      all2View.setOnClickListener(null);
      target.all2 = null;
    }
  }
}
