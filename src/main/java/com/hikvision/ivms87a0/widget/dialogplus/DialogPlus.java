/*
 * Wraps a platform Dialog whose look is fixed at build time. The Builder collects holder, gravity,
 * width, cancelability and click listener, create rejects a missing holder, and the constructor
 * builds the holder's view, wires click listeners, sets it as content and sizes the window. show,
 * isShowing and dismiss pass straight to that dialog.
 */
package com.hikvision.ivms87a0.widget.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Dialog built from a content Holder. Every view with an id inside the content reports its clicks
 * to the OnClickListener together with this dialog. Made through {@link #newDialog(Context)}.
 */
public class DialogPlus {

    private final Dialog dialog;
    private final OnClickListener onClickListener;

    private DialogPlus(Builder builder) {
        this.onClickListener = builder.onClickListener;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passed to the holder as a parent for building the content; the dialog does not use it
        // afterwards.
        FrameLayout parent = new FrameLayout(builder.context);
        // Like the DialogPlus library: the content sits on white unless its own views cover it.
        builder.holder.setBackgroundResource(android.R.color.white);
        // getView is called once, here, so the white background must be set before it, because
        // ViewHolder applies the background when it builds its root.
        View content = builder.holder.getView(LayoutInflater.from(builder.context), parent);
        // Listeners are assigned before setContentView, so views added to the content later get
        // none.
        assignClickListenerRecursively(content);
        dialog.setContentView(content);
        // One flag drives both back-key cancel and tap-outside cancel.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(builder.gravity);
            int width = builder.contentWidth;
            if (width == 0) {
                // Sheets at the top or bottom span the screen; centred ones wrap their content.
                int vertical = builder.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Only the vertical bits count: BOTTOM combined with CENTER_HORIZONTAL still spans
                // the screen, while CENTER has a CENTER_VERTICAL part and wraps.
                width = (vertical == Gravity.TOP || vertical == Gravity.BOTTOM)
                        ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // Height always wraps the content; a nonzero setContentWidth value is passed as is, so
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) also work there.
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void assignClickListenerRecursively(View parent) {
        if (parent == null) {
            return;
        }
        // AdapterView rejects setOnClickListener, so lists are neither entered nor given a
        // listener and keep their own item handling.
        if (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) parent;
            // Depth-first: every descendant is handled before its parent, and a ViewGroup with an
            // id also gets a listener itself.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(group.getChildAt(i));
            }
        }
        // Views without an id get no listener, so only views that the callback can tell apart by
        // getId report clicks.
        if (parent.getId() == View.NO_ID || parent instanceof AdapterView) {
            return;
        }
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is final and comes from the builder, so when none was set clicks
                // are simply dropped.
                if (onClickListener != null) {
                    onClickListener.onClick(DialogPlus.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private Holder holder;
        private boolean cancelable = true;
        /**
         * Defaults: cancelable, anchored at the bottom, and width 0, which lets the constructor
         * choose the width by gravity.
         */
        private int gravity = Gravity.BOTTOM;
        private int contentWidth = 0;
        private OnClickListener onClickListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Width of the content in pixels; by default a top or bottom sheet spans the screen.
         */
        public Builder setContentWidth(int width) {
            this.contentWidth = width;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public DialogPlus create() {
            // Checked here so the constructor can use the holder without a null test.
            if (holder == null) {
                throw new IllegalStateException("content holder is missing");
            }
            return new DialogPlus(this);
        }
    }
}
