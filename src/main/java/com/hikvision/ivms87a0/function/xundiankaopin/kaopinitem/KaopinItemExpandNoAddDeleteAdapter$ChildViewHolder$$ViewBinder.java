/*
 * Connects a child row's view holder to its layout. bind looks up each required view by resource
 * id in the source, casts it to the field's type and stores it on the holder. It then returns an
 * unbinder that later clears those same fields. The type parameter lets the binding serve
 * subclasses of the child holder as well.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinItemExpandNoAddDeleteAdapter$ChildViewHolder$$ViewBinder<T extends KaopinItemExpandNoAddDeleteAdapter.ChildViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target from the start. If a required view is missing,
    // findRequiredView throws, and no unbinder is returned.
    KaopinItemExpandNoAddDeleteAdapter$ChildViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.quest, "field 'quest'");
    target.quest = finder.castView(view, R.id.quest, "field 'quest'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends KaopinItemExpandNoAddDeleteAdapter.ChildViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once. After the first call clears the fields, target is set to null,
      // so a second call on the same unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.quest = null;
      target.score = null;
      target.image1 = null;
      target.l1 = null;
      target.rootView = null;
    }
  }
}
