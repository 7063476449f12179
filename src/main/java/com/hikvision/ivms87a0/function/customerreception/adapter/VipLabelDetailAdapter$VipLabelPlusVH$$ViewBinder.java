/*
 * Fills VipLabelPlusVH.labelPlusLl with the view whose id is R.id.label_plus_ll, looked up through
 * ButterKnife's Finder. It returns an Unbinder that later nulls that field. The Unbinder works
 * once: a second unbind() throws IllegalStateException.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class VipLabelDetailAdapter$VipLabelPlusVH$$ViewBinder<T extends VipLabelDetailAdapter.VipLabelPlusVH> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView throws if the id is absent from the source; the quoted field name goes
		// into that error message.
		view = finder.findRequiredView(source, R.id.label_plus_ll, "field 'labelPlusLl'");
		target.labelPlusLl = finder.castView(view, R.id.label_plus_ll, "field 'labelPlusLl'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends VipLabelDetailAdapter.VipLabelPlusVH> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target doubles as the "already cleared" flag. It is nulled after the first unbind,
			// so a repeated call lands here and throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Clears only labelPlusLl. It is protected, so a subclass binder could clear more fields.
		 */
		protected void unbind(T target) {
			target.labelPlusLl = null;
		}
	}
}
