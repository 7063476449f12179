package com.hikvision.ivms87a0.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener whether its header (the first headerHeight pixels) has been
 * scrolled out of sight. The listener hears only changes, and hears the current state when set.
 */
public class Scroll4CallBackView extends ScrollView {

    private TranslucentListener translucentListener;
    private int headerHeight;
    private Boolean hidden;

    public Scroll4CallBackView(Context context) {
        super(context);
    }

    public Scroll4CallBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentListener(TranslucentListener translucentListener, int headerHeight) {
        this.translucentListener = translucentListener;
        this.headerHeight = headerHeight;
        this.hidden = null;
        report(getScrollY());
    }

    public void removeTranslucentListener() {
        this.translucentListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        report(t);
    }

    private void report(int scrollY) {
        if (translucentListener == null) {
            return;
        }
        boolean hide = scrollY >= headerHeight;
        if (hidden == null || hidden != hide) {
            hidden = hide;
            translucentListener.onHide(hide);
        }
    }

    public interface TranslucentListener {
        void onHide(boolean hide);
    }
}
