/*
 * Looks up the nine header views of DetailDataAct.ViewHolder by id inside the given source view
 * and stores them on the holder. The returned unbinder clears the same nine fields. The holder's
 * constructor starts this binding through ButterKnife.bind, so each inflated header gets its own
 * binder and unbinder pair.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class DetailDataAct$ViewHolder$$ViewBinder<T extends DetailDataAct.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is looked up, then cast to the declared field type. A missing id or a view of the
    // wrong type stops binding with an error that carries the quoted field description.
    view = finder.findRequiredView(source, R.id.textV1, "field 'textV1'");
    target.textV1 = finder.castView(view, R.id.textV1, "field 'textV1'");
    view = finder.findRequiredView(source, R.id.textV11, "field 'textV11'");
    target.textV11 = finder.castView(view, R.id.textV11, "field 'textV11'");
    view = finder.findRequiredView(source, R.id.textV2, "field 'textV2'");
    target.textV2 = finder.castView(view, R.id.textV2, "field 'textV2'");
    view = finder.findRequiredView(source, R.id.textV22, "field 'textV22'");
    target.textV22 = finder.castView(view, R.id.textV22, "field 'textV22'");
    view = finder.findRequiredView(source, R.id.textV3, "field 'textV3'");
    target.textV3 = finder.castView(view, R.id.textV3, "field 'textV3'");
    view = finder.findRequiredView(source, R.id.textV33, "field 'textV33'");
    target.textV33 = finder.castView(view, R.id.textV33, "field 'textV33'");
    view = finder.findRequiredView(source, R.id.l3, "field 'l3'");
    target.l3 = finder.castView(view, R.id.l3, "field 'l3'");
    view = finder.findRequiredView(source, R.id.l2, "field 'l2'");
    target.l2 = finder.castView(view, R.id.l2, "field 'l2'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailDataAct.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target makes the guard above reject any later call, so each binding can be undone
      // only once.
      target = null;
    }

    /**
     * Clears every field set in bind, so the holder no longer keeps the header views reachable.
     * The method is protected, so a subclass can extend the list.
     */
    protected void unbind(T target) {
      target.textV1 = null;
      target.textV11 = null;
      target.textV2 = null;
      target.textV22 = null;
      target.textV3 = null;
      target.textV33 = null;
      target.l3 = null;
      target.l2 = null;
      target.l1 = null;
    }
  }
}
