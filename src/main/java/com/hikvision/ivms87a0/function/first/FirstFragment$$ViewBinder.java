/*
 * Binds FirstFragment's view fields to views found in a layout source and clears them again. bind
 * looks up each required id, casts the view to the field's type and assigns it, then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls every bound field and
 * then forgets the target, so a second call throws.
 */
package com.hikvision.ivms87a0.function.first;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.search.SearchBarView;

public class FirstFragment$$ViewBinder<T extends FirstFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the error raised when the id is missing from source or
    // the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.searchbarview, "field 'searchbarview'");
    target.searchbarview = (SearchBarView) finder.castView(view, R.id.searchbarview, "field 'searchbarview'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = (View) finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = (AppBarLayout) finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = (View) finder.findRequiredView(source, R.id.viewList, "field 'viewList'");
    target.viewList = (LinearLayout) finder.castView(view, R.id.viewList, "field 'viewList'");
    view = (View) finder.findRequiredView(source, R.id.new_version, "field 'new_version'");
    target.new_version = (ImageView) finder.castView(view, R.id.new_version, "field 'new_version'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) finder.castView(view, R.id.company, "field 'company'");
    // The layout id and the field name differ here (swipe_container versus swipe_containter), so
    // renaming either one needs the matching change in this pair of lines and in unbind.
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_containter'");
    target.swipe_containter = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipe_containter'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FirstFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields; it must null every field that bind assigned.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.searchbarview = null;
      target.toolbarLayout = null;
      target.appbarlayout = null;
      target.viewList = null;
      target.new_version = null;
      target.name = null;
      target.company = null;
      target.swipe_containter = null;
    }
  }
}
