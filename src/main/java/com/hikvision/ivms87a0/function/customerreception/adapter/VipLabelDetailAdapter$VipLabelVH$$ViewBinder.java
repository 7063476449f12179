/*
 * Fills VipLabelVH.vipLabelTv from R.id.vip_label_tv through ButterKnife's Finder and casts it to
 * the field's type. The returned Unbinder later sets the field back to null. A second unbind()
 * throws IllegalStateException, because target is null after the first.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;

public class VipLabelDetailAdapter$VipLabelVH$$ViewBinder<T extends VipLabelDetailAdapter.VipLabelVH> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// A missing view makes findRequiredView throw; the message names the field vipLabelTv.
		view = finder.findRequiredView(source, R.id.vip_label_tv, "field 'vipLabelTv'");
		target.vipLabelTv = finder.castView(view, R.id.vip_label_tv, "field 'vipLabelTv'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends VipLabelDetailAdapter.VipLabelVH> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target becomes null after the first unbind, so calling unbind twice fails here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.vipLabelTv = null;
		}
	}
}
