/*
 * Binds the thirteen views of one adapter row to the holder's fields by id, casting each view to
 * its field's type, and returns an unbinder that nulls them all. Each lookup is required, so a row
 * layout missing any of these ids fails during binding, and the description string names the field
 * in that failure.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class KaopinprocessAdapter$ViewHolder$$ViewBinder<T extends KaopinprocessAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_header, "field 'userHeader'");
    target.userHeader = finder.castView(view, R.id.user_header, "field 'userHeader'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.isguo, "field 'isguo'");
    target.isguo = finder.castView(view, R.id.isguo, "field 'isguo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.kaopin_content, "field 'kaopinContent'");
    target.kaopinContent = finder.castView(view, R.id.kaopin_content, "field 'kaopinContent'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    // The id image4 fills the field dayu3, the marker the adapter shows when a message has more
    // than three pictures.
    view = finder.findRequiredView(source, R.id.image4, "field 'dayu3'");
    target.dayu3 = finder.castView(view, R.id.image4, "field 'dayu3'");
    view = finder.findRequiredView(source, R.id.imageList, "field 'imageList'");
    target.imageList = finder.castView(view, R.id.imageList, "field 'imageList'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.qidian, "field 'qidian'");
    target.qidian = finder.castView(view, R.id.qidian, "field 'qidian'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind runs. Subclasses can override the protected unbind(T) to
   * clear more fields.
   */
  protected static class InnerUnbinder<T extends KaopinprocessAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind throws rather
      // than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing releases the holder and marks this unbinder as used.
      target = null;
    }

    /**
     * Every field set in bind is reset here, so bind and this method must list the same fields.
     */
    protected void unbind(T target) {
      target.userHeader = null;
      target.t1 = null;
      target.t2 = null;
      target.isguo = null;
      target.name = null;
      target.kaopinContent = null;
      target.image1 = null;
      target.image2 = null;
      target.image3 = null;
      target.dayu3 = null;
      target.imageList = null;
      target.time = null;
      target.qidian = null;
    }
  }
}
