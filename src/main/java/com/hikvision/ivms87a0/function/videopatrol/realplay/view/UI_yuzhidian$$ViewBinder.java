/*
 * Connects a UI_yuzhidian instance to the views of an inflated layout, and later undoes that
 * connection. bind looks up each required view by id from the source and casts it into the
 * matching target field. For clickable views it also installs a debouncing listener that forwards
 * the click to onYuzhidianClicked or onYuzhidianBtnClicked. The returned InnerUnbinder records
 * every view that received a listener, so unbind can detach those listeners and null the target's
 * fields. It may be called only once.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

/**
 * T is bounded by UI_yuzhidian, so a subclass of UI_yuzhidian can be bound with these same field
 * and click bindings.
 */
public class UI_yuzhidian$$ViewBinder<T extends UI_yuzhidian> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup so that each listener view can be recorded on it as
    // soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, quoting the description string, so
    // every id listed here must exist in the layout passed to ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.yuzhi_left, "field 'yuzhiLeft' and method 'onYuzhidianClicked'");
    // castView checks the found view against the field's declared type, so a layout view of
    // another class makes binding fail here rather than at first use.
    target.yuzhiLeft = finder.castView(view, R.id.yuzhi_left, "field 'yuzhiLeft'");
    // Kept only so unbind can clear this view's listener; the target field is cleared separately.
    unbinder.yuzhiLeftView = view;
    // Both arrows share onYuzhidianClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianClicked(p0);
      }
    });
    // yuzhiNo only displays the preset name, so it gets neither a listener nor an unbinder slot.
    view = finder.findRequiredView(source, R.id.yuzhi_no, "field 'yuzhiNo'");
    target.yuzhiNo = finder.castView(view, R.id.yuzhi_no, "field 'yuzhiNo'");
    view = finder.findRequiredView(source, R.id.yuzhi_right, "field 'yuzhiRight' and method 'onYuzhidianClicked'");
    target.yuzhiRight = finder.castView(view, R.id.yuzhi_right, "field 'yuzhiRight'");
    unbinder.yuzhiRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianClicked(p0);
      }
    });
    // Every action button routes to onYuzhidianBtnClicked, which switches on the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.yuzhi_diaoyong, "field 'yuzhiDiaoyong' and method 'onYuzhidianBtnClicked'");
    target.yuzhiDiaoyong = finder.castView(view, R.id.yuzhi_diaoyong, "field 'yuzhiDiaoyong'");
    unbinder.yuzhiDiaoyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhi_qingchu, "field 'yuzhiQingchu' and method 'onYuzhidianBtnClicked'");
    target.yuzhiQingchu = finder.castView(view, R.id.yuzhi_qingchu, "field 'yuzhiQingchu'");
    unbinder.yuzhiQingchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhi_add, "field 'yuzhiAdd' and method 'onYuzhidianBtnClicked'");
    target.yuzhiAdd = finder.castView(view, R.id.yuzhi_add, "field 'yuzhiAdd'");
    unbinder.yuzhiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhi_bianji, "field 'yuzhiBianji' and method 'onYuzhidianBtnClicked'");
    target.yuzhiBianji = finder.castView(view, R.id.yuzhi_bianji, "field 'yuzhiBianji'");
    unbinder.yuzhiBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    // The three layouts and two edit fields are bound without listeners; UI_yuzhidian only toggles
    // their visibility and reads their text.
    view = finder.findRequiredView(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    target.layout_yuzhidian = finder.castView(view, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    target.layout_yuzhidian_edit = finder.castView(view, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    view = finder.findRequiredView(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    target.layout_yuzhidian_add_edit = finder.castView(view, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    view = finder.findRequiredView(source, R.id.yuzhidian_add_edit, "field 'yuzhidian_add_edit'");
    target.yuzhidian_add_edit = finder.castView(view, R.id.yuzhidian_add_edit, "field 'yuzhidian_add_edit'");
    view = finder.findRequiredView(source, R.id.yuzhidian_edit, "field 'yuzhidian_edit'");
    target.yuzhidian_edit = finder.castView(view, R.id.yuzhidian_edit, "field 'yuzhidian_edit'");
    view = finder.findRequiredView(source, R.id.yuzhi_save, "field 'yuzhi_save' and method 'onYuzhidianBtnClicked'");
    target.yuzhi_save = finder.castView(view, R.id.yuzhi_save, "field 'yuzhi_save'");
    unbinder.yuzhiSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    // These three ids have click handlers but no target field, so the unbinder is the only holder
    // of their views.
    view = finder.findRequiredView(source, R.id.yuzhi_add_edit, "method 'onYuzhidianBtnClicked'");
    unbinder.yuzhiAddEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhi_add_cancle, "method 'onYuzhidianBtnClicked'");
    unbinder.yuzhiAddCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuzhi_cancle, "method 'onYuzhidianBtnClicked'");
    unbinder.yuzhiCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYuzhidianBtnClicked(p0);
      }
    });
    // At this point the unbinder holds all ten views that received listeners, matching the ten
    // View fields of InnerUnbinder.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the listener views needed to reverse bind; a view bound without a
   * listener needs no slot here.
   */
  protected static class InnerUnbinder<T extends UI_yuzhidian> implements Unbinder {
    private T target;

    View yuzhiLeftView;

    View yuzhiRightView;

    View yuzhiDiaoyongView;

    View yuzhiBianjiView;

    View yuzhiQingchuView;

    View yuzhiAddView;

    View yuzhiSaveView;

    View yuzhiCancleView;

    View yuzhiAddEditView;

    View yuzhiAddCancleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listener from each recorded view and nulls each bound field on the target, so
     * the target no longer references the layout's views.
     */
    protected void unbind(T target) {
      yuzhiLeftView.setOnClickListener(null);
      target.yuzhiLeft = null;
      target.yuzhiNo = null;
      yuzhiRightView.setOnClickListener(null);
      target.yuzhiRight = null;
      yuzhiDiaoyongView.setOnClickListener(null);
      target.yuzhiDiaoyong = null;
      yuzhiQingchuView.setOnClickListener(null);
      target.yuzhiQingchu = null;
      yuzhiAddView.setOnClickListener(null);
      target.yuzhiAdd = null;
      yuzhiBianjiView.setOnClickListener(null);
      target.yuzhiBianji = null;
      target.layout_yuzhidian = null;
      target.layout_yuzhidian_edit = null;
      target.layout_yuzhidian_add_edit = null;
      target.yuzhidian_add_edit = null;
      target.yuzhidian_edit = null;
      yuzhiSaveView.setOnClickListener(null);
      target.yuzhi_save = null;
      yuzhiAddEditView.setOnClickListener(null);
      yuzhiAddCancleView.setOnClickListener(null);
      yuzhiCancleView.setOnClickListener(null);
    }
  }
}
