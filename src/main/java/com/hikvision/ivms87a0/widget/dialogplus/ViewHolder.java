/*
 * Builds the dialog body as a vertical LinearLayout holding an optional header, the content view
 * and an optional footer, with an optional background and key events forwarded from the root. The
 * setters only store values, so they take effect only if called before getView, which DialogPlus
 * calls once, when the dialog is created.
 */
package com.hikvision.ivms87a0.widget.dialogplus;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holder for a plain content view, given either as a view or as a layout id. A layout is inflated
 * when the dialog is created, so getInflatedView returns null before that.
 */
public class ViewHolder implements Holder {

    /**
     * -1 means unset here and in backgroundResource; getView inflates this layout only when no
     * content view was given.
     */
    private int viewResourceId = -1;
    private View contentView;
    private View inflatedView;
    private View header;
    private View footer;
    private int backgroundResource = -1;
    private View.OnKeyListener keyListener;

    public ViewHolder(int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
        this.inflatedView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (backgroundResource != -1) {
            root.setBackgroundResource(backgroundResource);
        }
        if (header != null) {
            root.addView(header);
        }
        // The inflated view is kept, so a later call reuses the same content instead of inflating
        // again.
        if (contentView == null) {
            contentView = inflater.inflate(viewResourceId, root, false);
        }
        inflatedView = contentView;
        // A view can have only one parent; a view passed in already attached, or kept from an
        // earlier getView, is detached first so addView does not throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        root.addView(contentView);
        if (footer != null) {
            root.addView(footer);
        }
        // The root must be focusable to receive key events; with no listener set, onKey returns
        // false and the key goes on to normal handling.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyListener != null && keyListener.onKey(v, keyCode, event);
            }
        });
        return root;
    }

    @Override
    public View getInflatedView() {
        return inflatedView;
    }

    @Override
    public void setBackgroundResource(int resId) {
        this.backgroundResource = resId;
    }

    @Override
    public void addHeader(View view) {
        this.header = view;
    }

    @Override
    public void addFooter(View view) {
        this.footer = view;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getFooter() {
        return footer;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }
}
