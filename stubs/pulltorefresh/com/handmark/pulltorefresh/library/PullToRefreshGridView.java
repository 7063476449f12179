/*
 * Stand-in for the app's own fork of PullToRefresh (com.handmark.pulltorefresh.library
 * .PullToRefreshGridView), which no registry serves as classes. Wraps a GridView built with the
 * layout's attributes (numColumns etc.); the wrapper keeps the layout's id.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gv = new GridView(context, attrs);
        gv.setId(View.NO_ID);
        return gv;
    }
}
