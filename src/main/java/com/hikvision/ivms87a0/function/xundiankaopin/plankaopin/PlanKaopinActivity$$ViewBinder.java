/*
 * Finds the activity's views by id, stores each in its field on the activity and wires click
 * handlers, then returns an unbinder that undoes both. Every id is required, so `bind` fails on
 * the first one missing from `source`; the description string names the field or method in that
 * failure. Five clickable views get a `DebouncingOnClickListener` that forwards to an activity
 * method, and each is kept in the `InnerUnbinder` so its listener can be removed later. The
 * returned unbinder can be used once: it clears the fields and listeners, then drops its reference
 * to the activity.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

/**
 * PlanKaopinActivity Injector
 *
 */
public class PlanKaopinActivity$$ViewBinder<T extends PlanKaopinActivity> implements ViewBinder<T> {

	/** {@inheritDoc} */
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// Created before any lookup, so each clickable view can be recorded on it while it is
		// wired; subclasses can swap the unbinder type through `createUnbinder`.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;

		// R.id.alarm_title
		view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
		target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");

		// R.id.toolbar
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

		// R.id.viewPager
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");

		// R.id.xiala1
		view = finder.findRequiredView(source, R.id.xiala1, "field 'xiala1'");
		target.xiala1 = finder.castView(view, R.id.xiala1, "field 'xiala1'");

		// R.id.relativeLayout_1
		view = finder.findRequiredView(source, R.id.relativeLayout_1, "field 'relativeLayout1' and method 'onViewClicked'");
		// The lookup description mentions both the field and the click method because this one
		// view serves both, while the cast description names only the field.
		target.relativeLayout1 = finder.castView(view, R.id.relativeLayout_1, "field 'relativeLayout1'");
		// Kept so `unbind` can clear this view's listener, because the field alone is nulled on
		// the activity and the view would still hold a listener pointing at it.
		unbinder.relativeLayout1View = view;
		// The debouncing listener from ButterKnife suppresses rapid repeat clicks before calling
		// `doClick`, which hands the tapped view to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// R.id.switchBtn
		view = finder.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'");
		target.switchBtn = finder.castView(view, R.id.switchBtn, "field 'switchBtn'");

		// R.id.t1111
		view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
		target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");

		// R.id.chaosong_name
		view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
		target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");

		// R.id.t2222
		view = finder.findRequiredView(source, R.id.t2222, "field 't2222' and method 'onChaosongClicked'");
		target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
		unbinder.chaosongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// `onChaosongClicked` takes no arguments, so the clicked view `p0` is not passed
				// on.
				target.onChaosongClicked();
			}
		});

		// R.id.R3
		view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
		target.R3 = finder.castView(view, R.id.R3, "field 'R3'");

		// R.id.edit
		view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
		target.edit = finder.castView(view, R.id.edit, "field 'edit'");

		// R.id.offline_tvCount
		view = finder.findRequiredView(source, R.id.offline_tvCount, "field 'offlineTvCount'");
		target.offlineTvCount = finder.castView(view, R.id.offline_tvCount, "field 'offlineTvCount'");

		// R.id.qingxunzewenti
		view = finder.findRequiredView(source, R.id.qingxunzewenti, "field 'qingxunzewenti'");
		target.qingxunzewenti = finder.castView(view, R.id.qingxunzewenti, "field 'qingxunzewenti'");

		// R.id.adddefen
		view = finder.findRequiredView(source, R.id.adddefen, "field 'adddefen'");
		target.adddefen = finder.castView(view, R.id.adddefen, "field 'adddefen'");

		// R.id.t6
		view = finder.findRequiredView(source, R.id.t6, "field 't6'");
		target.t6 = finder.castView(view, R.id.t6, "field 't6'");

		// R.id.bottom
		view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
		target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");

		// R.id.R1
		view = finder.findRequiredView(source, R.id.R1, "field 'R1'");
		target.R1 = finder.castView(view, R.id.R1, "field 'R1'");

		// R.id.resourceName
		view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
		target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");

		// R.id.tb
		view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
		target.tb = finder.castView(view, R.id.tb, "field 'tb'");

		// R.id.scrollView
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");

		// R.id.framelayout
		view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onViewClicked'");
		// `framelayout` and `relativeLayout_1` both forward to the same `onViewClicked`, which
		// tells them apart by view id.
		target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
		unbinder.framelayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// R.id.R11111
		view = finder.findRequiredView(source, R.id.R11111, "method 'ontbClicked'");
		unbinder.R11111View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ontbClicked();
			}
		});

		// R.id.back
		view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
		unbinder.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked(p0);
			}
		});
		// The caller keeps this unbinder; the activity stays referenced by it until `unbind` is
		// called.
		return unbinder;
	}

	/**
	 * Overridable factory for the unbinder; the default just wraps the target.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/** Simple unbinder able to reset fields to null to avoid memory leak. */
	protected static class InnerUnbinder<T extends PlanKaopinActivity> implements Unbinder {

		/**
		 * Views whose click listeners must be removed on unbind; only views given a listener in
		 * `bind` are stored here.
		 */
		View relativeLayout1View;
		View chaosongView;
		View framelayoutView;
		View R11111View;
		View backView;

		/**
		 * Set to null after the first `unbind`, which is how a second call is detected.
		 */
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call throws instead of clearing again, because `target` is already null.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Dropping the reference releases the activity from this unbinder once its bindings
			// are cleared.
			target = null;
		}

		/**
		 * Nulls every bound field and removes each stored listener. It reads the view fields
		 * without null checks, so it relies on `bind` having filled all five.
		 */
		protected void unbind(T target) {
			target.alarmTitle = null;
			target.toolbar = null;
			target.viewPager = null;
			target.xiala1 = null;
			relativeLayout1View.setOnClickListener(null);
			target.relativeLayout1 = null;
			target.switchBtn = null;
			target.t1111 = null;
			target.chaosongName = null;
			chaosongView.setOnClickListener(null);
			target.t2222 = null;
			target.R3 = null;
			target.edit = null;
			target.offlineTvCount = null;
			target.qingxunzewenti = null;
			target.adddefen = null;
			target.t6 = null;
			target.bottom = null;
			target.R1 = null;
			target.resourceName = null;
			target.tb = null;
			target.scrollView = null;
			framelayoutView.setOnClickListener(null);
			target.framelayout = null;
			R11111View.setOnClickListener(null);
			backView.setOnClickListener(null);
		}
	}
}
