/*
 * Stand-in for the app's own fork of PullToRefresh (com.handmark.pulltorefresh.library
 * .PullToRefreshListView), which no registry serves as classes. Wraps a ListView
 * (id android.R.id.list, built with the layout's attributes) whose first row is the library's
 * loading header (empty here, not selectable), so item positions count it as row 0.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }
}
