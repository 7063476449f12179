/*
 * Spaces grid items so that a row of 50dp cells spans the full screen width, with 16dp outer
 * margins and equal gaps between columns. Every cell gets a 15dp top inset, and cells in the last
 * row also get a 15dp bottom inset. getItemOffsets works out the column gap from the screen width
 * and span count on each call, then setGridOffset splits the gaps into per-cell left and right
 * insets. Only a vertical GridLayoutManager gets offsets; with other layout managers outRect is
 * left as it is.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.ScreenUtils;

public class RecycleViewSpace extends RecyclerView.ItemDecoration {

    /**
     * Recomputed on every getItemOffsets call, as are the gap below and the span count.
     */
    private int mEdgeSpace;
    private int mSpace;
    private Context mContext;

    public RecycleViewSpace(Context context) {
        this.mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        final int childPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int mSpanCount = 0;

        if (manager instanceof GridLayoutManager) {
            mSpanCount = ((GridLayoutManager) manager).getSpanCount();
        }

        //计算列间距
        final int totalWidth = ScreenUtils.getScreenWidth(mContext);
        mEdgeSpace = Dip2PXUtil.dip2px(mContext, 16);
        // Example at 3 px per dp, screen 1080 px, 4 spans: edge 48, cells 4 × 150 = 600, gap (1080
        // − 96 − 600) / 3 = 128.
        mSpace = (totalWidth - mEdgeSpace * 2 - Dip2PXUtil.dip2px(mContext, 50) * mSpanCount) / (mSpanCount - 1);

        if (manager != null) {
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) manager;
                setGridOffset(layoutManager.getOrientation(), mSpanCount, outRect, childPosition, itemCount);
            } else if (manager instanceof LinearLayoutManager) {
            }
        }
    }

    private void setGridOffset(int orientation, int spanCount, Rect outRect, int childPosition, int itemCount) {
        // Continuing the example: total 128 × 3 + 96 = 480, so each cell gets 120 of inset. Column
        // 0 has left 48 and right 72, column 1 has left 56 and right 64, and column 3 has left 72
        // and right 48. Right plus the next left equals 128 each time.
        final float totalSpace = mSpace * (spanCount - 1) + mEdgeSpace * 2; //总间距
        final float eachSpace = totalSpace / spanCount; //每个的间距
        final int column = childPosition % spanCount; //当前位于第几列
        final int row = childPosition / spanCount;//第几行
        //------------------------------------------竖向布局--------------------------------
        if (orientation == OrientationHelper.VERTICAL) {
            final float top = Dip2PXUtil.dip2px(mContext, 15);
            final float left = mEdgeSpace + column * (eachSpace - mEdgeSpace - mEdgeSpace) / (spanCount - 1);
            final float right = eachSpace - left;
            // 最后一行加底部间距
            final float bottom = row == ((itemCount - 1) / spanCount) ? Dip2PXUtil.dip2px(mContext, 15) : 0;
            outRect.set((int) left, (int) top, (int) right, (int) bottom);
        }
    }
}
