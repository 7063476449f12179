/*
 * Attaches the activity's view fields to views found by resource id and adds debounced click
 * listeners that forward to the activity's handler methods. bind returns an unbinder that undoes
 * this work later. Each id is looked up with findRequiredView and cast to the field's type. Every
 * view that gets a listener is also stored on the unbinder, so unbind can clear that listener and
 * then null each bound field. unbind works once per bind; a second call throws because the target
 * reference has already been dropped.
 */
package com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

public class StoreRadomZhenggaiActActivity$$ViewBinder<T extends com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact.StoreRadomZhenggaiActActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so each clickable view can be recorded on it as soon as it
		// is bound. Subclasses can override createUnbinder to supply their own InnerUnbinder.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView throws when the id is absent, and its message includes this description
		// string. The same view then serves both the field and the click handler named in that
		// string.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// The view is kept on the unbinder so unbind can remove this listener later.
		unbinder.view2131689674 = view;
		// DebouncingOnClickListener ignores a click while an earlier click from any debouncing
		// listener is still pending, so rapid taps run onBackClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
		target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
		view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
		target.history = finder.castView(view, R.id.history, "field 'history'");
		unbinder.view2131690334 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
		target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
		target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");
		view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
		target.kaopinDefenShu = finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
		view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onKaopinItemDefenClicked'");
		target.kaopinItemDefen = finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
		unbinder.view2131690316 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKaopinItemDefenClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.kaopin_item_count, "field 'kaopinItemCount'");
		target.kaopinItemCount = finder.castView(view, R.id.kaopin_item_count, "field 'kaopinItemCount'");
		view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
		target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
		view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
		target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
		view = finder.findRequiredView(source, R.id.t2222, "field 't2222'");
		target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
		view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
		target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.dagou, "field 'dagou'");
		target.dagou = finder.castView(view, R.id.dagou, "field 'dagou'");
		view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
		target.tb = finder.castView(view, R.id.tb, "field 'tb'");
		// The click handler goes on the R11111 container. tb, bound just above, is a separate text
		// field with no listener.
		view = finder.findRequiredView(source, R.id.R11111, "field 'R11111' and method 'onTbClicked'");
		target.R11111 = finder.castView(view, R.id.R11111, "field 'R11111'");
		unbinder.view2131689803 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTbClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");
		view = finder.findRequiredView(source, R.id.kaopinwentiCount, "field 'kaopinwentiCount'");
		target.kaopinwentiCount = finder.castView(view, R.id.kaopinwentiCount, "field 'kaopinwentiCount'");
		view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
		target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
		view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
		target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
		unbinder.view2131690397 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onImage_moreClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
		target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the target and the views that received listeners. The number-named fields are filled
	 * by bind in the outer class and read only by unbind.
	 */
	protected static class InnerUnbinder<T extends com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact.StoreRadomZhenggaiActActivity> implements Unbinder {
		View view2131689674;

		View view2131689803;

		View view2131690316;

		View view2131690334;

		View view2131690397;

		/**
		 * Set to null after the first unbind, which is how a repeated unbind is detected.
		 */
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind fails here instead of touching the views again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Listeners are cleared along with the fields because the anonymous listeners capture the
		 * target. Otherwise the views would keep the activity reachable after unbinding.
		 */
		protected void unbind(T target) {
			view2131689674.setOnClickListener(null);
			target.back = null;
			target.alarmTitle = null;
			view2131690334.setOnClickListener(null);
			target.history = null;
			target.toolbar = null;
			target.imageHeader = null;
			target.viewPager = null;
			target.resourceName = null;
			target.kaopinDefenShu = null;
			view2131690316.setOnClickListener(null);
			target.kaopinItemDefen = null;
			target.kaopinItemCount = null;
			target.t1111 = null;
			target.chaosongName = null;
			target.t2222 = null;
			target.R3 = null;
			target.scrollView = null;
			target.dagou = null;
			target.tb = null;
			view2131689803.setOnClickListener(null);
			target.R11111 = null;
			target.name = null;
			target.time = null;
			target.kaopinwentiCount = null;
			target.newCount = null;
			view2131690397.setOnClickListener(null);
			target.imageMore = null;
			target.content = null;
			target.content2 = null;
		}
	}
}
