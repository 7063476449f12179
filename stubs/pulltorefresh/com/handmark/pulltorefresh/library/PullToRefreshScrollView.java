/*
 * Stand-in for the app's own fork of PullToRefresh (com.handmark.pulltorefresh.library
 * .PullToRefreshScrollView), which no registry serves as classes. Wraps a ScrollView built with
 * the layout's attributes; the layout's child goes into it. The wrapper keeps the layout's id.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs);
        sv.setId(View.NO_ID);
        return sv;
    }
}
