/*
 * Wires the ButterKnife fields of CustomerReceptionActivity. bind looks up each required view by
 * id in the source and casts it into the matching activity field. For the three clickable ids
 * (arrive_store_date, customer_type, toolbar_right_tv) it also installs a listener that forwards
 * to onViewClicked. The InnerUnbinder it returns keeps those three views so unbind can detach
 * their listeners and null every bound field. bind must run before the activity reads any field,
 * and unbind may run only once.
 */
package com.hikvision.ivms87a0.function.customerreception;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerReceptionActivity$$ViewBinder<T extends CustomerReceptionActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error that names the field when the id is missing from the
   * layout, so a layout change that drops one of these ids breaks the whole screen at bind time.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.arrive_store_date, "field 'arriveStoreDate' and method 'onViewClicked'");
    target.arriveStoreDate = finder.castView(view, R.id.arrive_store_date, "field 'arriveStoreDate'");
    // The unbinder keeps the view itself, because only the views that got a click listener need
    // one cleared later.
    unbinder.arriveStoreDateView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_type, "field 'customerType' and method 'onViewClicked'");
    target.customerType = finder.castView(view, R.id.customer_type, "field 'customerType'");
    unbinder.customerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ids are bound as plain fields with no listener, so the unbinder keeps nothing
    // for them.
    view = finder.findRequiredView(source, R.id.customer_list, "field 'customerList'");
    target.customerList = finder.castView(view, R.id.customer_list, "field 'customerList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.customer_type_tv, "field 'customer_type_tv'");
    target.customer_type_tv = finder.castView(view, R.id.customer_type_tv, "field 'customer_type_tv'");
    view = finder.findRequiredView(source, R.id.arrive_store_date_tv, "field 'arrive_store_date_tv'");
    target.arrive_store_date_tv = finder.castView(view, R.id.arrive_store_date_tv, "field 'arrive_store_date_tv'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar_down, "field 'toolbarDown'");
    target.toolbarDown = finder.castView(view, R.id.toolbar_down, "field 'toolbarDown'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onViewClicked'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    unbinder.toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    return unbinder;
  }

  /**
   * The target is passed in so the unbinder can clear its fields later; a subclass can return its
   * own unbinder here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the views whose listeners must be removed; target is null
   * once bindings are cleared.
   */
  protected static class InnerUnbinder<T extends CustomerReceptionActivity> implements Unbinder {
    private T target;

    View arriveStoreDateView;

    View customerTypeView;

    View toolbarRightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was nulled by the first, which keeps listeners
      // from being cleared twice on a dead activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so none of the three click views can
     * call onViewClicked on an activity whose fields are already gone.
     */
    protected void unbind(T target) {
      arriveStoreDateView.setOnClickListener(null);
      target.arriveStoreDate = null;
      customerTypeView.setOnClickListener(null);
      target.customerType = null;
      target.customerList = null;
      target.refreshLayout = null;
      target.toolbarLeft = null;
      target.toolbarCenter = null;
      target.customer_type_tv = null;
      target.arrive_store_date_tv = null;
      target.toolbarRight = null;
      target.toolbarDown = null;
      toolbarRightTvView.setOnClickListener(null);
      target.toolbar_right_tv = null;
      target.mToolbar = null;
    }
  }
}
