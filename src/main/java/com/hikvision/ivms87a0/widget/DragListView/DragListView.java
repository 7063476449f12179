package com.hikvision.ivms87a0.widget.DragListView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;

/**
 * ListView whose rows can be moved by dragging their handle (the row's R.id.change view). On
 * release over another row the listener gets the start and end positions; the caller reorders its
 * data. While dragging, the row follows the finger.
 */
public class DragListView extends ListView {

    private OnChanageListener onChangeListener;
    private int dragPosition = AdapterView.INVALID_POSITION;
    private View dragView;
    private float downY;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChanageListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != AdapterView.INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View handle = row == null ? null : row.findViewById(R.id.change);
                if (handle != null && handle.getVisibility() == View.VISIBLE && hit(row, handle, ev)) {
                    dragPosition = position;
                    dragView = row;
                    downY = ev.getY();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean hit(View row, View handle, MotionEvent ev) {
        Rect r = new Rect();
        handle.getHitRect(r);
        int x = (int) ev.getX() - row.getLeft();
        int y = (int) ev.getY() - row.getTop();
        // The handle may sit inside nested layouts, so its rect is taken relative to the row.
        View p = (View) handle.getParent();
        while (p != null && p != row) {
            r.offset(p.getLeft(), p.getTop());
            p = p.getParent() instanceof View ? (View) p.getParent() : null;
        }
        return r.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragView.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                int from = dragPosition;
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == AdapterView.INVALID_POSITION) {
                    // Dropped above or below the rows: clamp to the first or last row.
                    to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                endDrag();
                if (to != AdapterView.INVALID_POSITION && to != from && onChangeListener != null) {
                    onChangeListener.onChange(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        if (dragView != null) {
            dragView.setTranslationY(0);
        }
        dragView = null;
        dragPosition = AdapterView.INVALID_POSITION;
    }

    /**
     * Called once per drop with the row's old and new positions.
     */
    public interface OnChanageListener {
        void onChange(int from, int to);
    }
}
