/*
 * Binds the eight views of the content adapter's group row, including xiegang, into its
 * ParentViewHolder and returns an unbinder that nulls all eight. It has the same fields as the
 * other adapter's group binder plus xiegang. Both adapters inflate kaopin_expan_list_parent_item,
 * so that layout must contain every id listed here.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinItemExpandCotentAdapter$ParentViewHolder$$ViewBinder<T extends KaopinItemExpandCotentAdapter.ParentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder first does not depend on any view being found; it only records the
    // holder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parentName, "field 'parentName'");
    target.parentName = finder.castView(view, R.id.parentName, "field 'parentName'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.nowScore, "field 'nowScore'");
    target.nowScore = finder.castView(view, R.id.nowScore, "field 'nowScore'");
    // xiegang is looked up between nowScore and allScore. It is the one view this holder has
    // beyond the other adapter's group holder.
    view = finder.findRequiredView(source, R.id.xiegang, "field 'xiegang'");
    target.xiegang = finder.castView(view, R.id.xiegang, "field 'xiegang'");
    view = finder.findRequiredView(source, R.id.allScore, "field 'allScore'");
    target.allScore = finder.castView(view, R.id.allScore, "field 'allScore'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KaopinItemExpandCotentAdapter.ParentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call nulls target after clearing the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every field bound above, leaving the holder with no references to the row's views.
     */
    protected void unbind(T target) {
      target.parentName = null;
      target.delete = null;
      target.nowScore = null;
      target.xiegang = null;
      target.allScore = null;
      target.add = null;
      target.image1 = null;
      target.l1 = null;
    }
  }
}
