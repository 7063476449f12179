package com.hikvision.ivms87a0.widget.pagerslidingtabstrip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The astuetz tab strip (one tab per page title of the pager, an indicator under the current
 * one) with two additions: a tab's title can be changed in place, and tab taps are reported to an
 * OnTabClickListener besides selecting the page.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private ViewPager viewPager;
    private OnTabClickListener onTabClickListener;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        super.setViewPager(pager);
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ViewGroup tabs = tabsContainer();
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    if (onTabClickListener != null) {
                        onTabClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Replaces the title shown on the tab at position; positions without a tab are ignored.
     */
    public void updateTitle(int position, String title) {
        ViewGroup tabs = tabsContainer();
        if (tabs == null || position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(title);
        }
    }

    private ViewGroup tabsContainer() {
        return getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }
}
