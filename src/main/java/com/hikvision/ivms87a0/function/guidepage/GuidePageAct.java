/*
 * Shows a three-page guide in a ViewPager with three dot indicators that follow the current page.
 * On creation it builds the page list, reusing fragments the fragment manager already holds or
 * making new ones, and gives that list to the adapter. It then stores false through SpfIsGuide.
 * setPageIndex updates the dots and the pager together, and the page-change listener sends swipes
 * back into it so the dots stay in step.
 */
package com.hikvision.ivms87a0.function.guidepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import java.util.ArrayList;
import java.util.List;

/** 
 * 引导页面 Activity
 */
public class GuidePageAct extends BaseAct {

	private ViewPager mViewPager = null;
	/**
	 * Pages in the order handed to the adapter. When pages are restored, this order follows the
	 * fragment manager's list.
	 */
	private ArrayList<Fragment> fragmentList = null;
	private GuidePageAdapter mAdapter = null;

	private FirstFragment mFgIndex1 = null;
	private SecondFragment mFgIndex2 = null;
	private LastFragment mFgIndex3 = null;

	private ImageView mIvIndex1 = null;
	private ImageView mIvIndex2 = null;
	private ImageView mIvIndex3 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("guidepage");
		setContentView(R.layout.guidepage_act);

		// initView runs before the flag below is stored. Once false is stored, SpfIsGuide.isGuide
		// returns false on later calls.
		initView();

		// 已经进入引导熟知了
		SpfIsGuide.setGuide(this, false);
	}

	private void initView() {

		// After the activity is recreated, the fragment manager already holds the restored pages.
		// Reusing them keeps the adapter on the fragments that are actually attached. A null or
		// empty list falls through to fresh creation. Fragments of any other type are skipped.
		if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
			fragmentList = new ArrayList<Fragment>();
			List<Fragment> list = getSupportFragmentManager().getFragments();
			for (Fragment f : list) {
				if (f instanceof FirstFragment) {
					mFgIndex1 = (FirstFragment) f;
					fragmentList.add(mFgIndex1);
				} else if (f instanceof SecondFragment) {
					mFgIndex2 = (SecondFragment) f;
					fragmentList.add(mFgIndex2);
				} else if (f instanceof LastFragment) {
					mFgIndex3 = (LastFragment) f;
					fragmentList.add(mFgIndex3);
				}
			}
		} else {
			// First creation: three new pages in their fixed order.
			fragmentList = new ArrayList<Fragment>();
			mFgIndex1 = new FirstFragment();
			mFgIndex2 = new SecondFragment();
			mFgIndex3 = new LastFragment();

			fragmentList.add(mFgIndex1);
			fragmentList.add(mFgIndex2);
			fragmentList.add(mFgIndex3);
		}
		mAdapter = new GuidePageAdapter(getSupportFragmentManager(),
				fragmentList);

		mViewPager = (ViewPager) findViewById(R.id.guidepage_viewPager);
        // Keeps up to two pages on each side alive. With three pages, all of them stay created:
        // from page 0, pages 1 and 2 are both kept.
        mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(onPageChangeListener);

		mViewPager = (ViewPager) findViewById(R.id.guidepage_viewPager);
		// The dots must be found before setPageIndex(0) below, which sets their images and would
		// fail on null views.
		mIvIndex1 = (ImageView) findViewById(R.id.guidepage_iv_index1);
		mIvIndex2 = (ImageView) findViewById(R.id.guidepage_iv_index2);
		mIvIndex3 = (ImageView) findViewById(R.id.guidepage_iv_index3);
		// Starts on the first page with the first dot selected.
		setPageIndex(0);
	}

	/**
	 * Selects the dot for index 0 to 2 and sets the other two to normal. For example, index 1
	 * selects the second dot and moves the pager to page 1. Any other index changes no dot but is
	 * still passed to setCurrentItem.
	 */
	private void setPageIndex(int index) {

		if (index == 0) {
			mIvIndex1.setImageResource(R.drawable.guidepage_point_select);
			mIvIndex2.setImageResource(R.drawable.guidepage_point_normal);
			mIvIndex3.setImageResource(R.drawable.guidepage_point_normal);
		} else if (index == 1) {
			mIvIndex1.setImageResource(R.drawable.guidepage_point_normal);
			mIvIndex2.setImageResource(R.drawable.guidepage_point_select);
			mIvIndex3.setImageResource(R.drawable.guidepage_point_normal);
		} else if (index == 2) {
			mIvIndex1.setImageResource(R.drawable.guidepage_point_normal);
			mIvIndex2.setImageResource(R.drawable.guidepage_point_normal);
			mIvIndex3.setImageResource(R.drawable.guidepage_point_select);
		}

		mViewPager.setCurrentItem(index);
	}

	/**
	 * onPageSelected forwards only indexes 0, 1 and 2 to setPageIndex and ignores any other value.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {

			if (index == 0) {
				setPageIndex(0);
			} else if (index == 1) {
				setPageIndex(1);
			} else if (index == 2) {
				setPageIndex(2);
			}
		}

		// The scroll callbacks are left empty; only page selection matters here.
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
