/*
 * Base card for the home screen: the constructor inflates the subclass's layout into this
 * LinearLayout and passes the result to init, and subclasses supply data loading, error display
 * and teardown. A single wait dialog is created on first use and shown or hidden through two
 * synchronized helpers.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

public abstract class FirstItem extends LinearLayout {
    Context mContext;
    View mView;
    private WaitDialog waitDialog;

    public FirstItem(Context context) {
        super(context);
        mContext = context;
        // With attachToRoot true, inflate returns this item, with the layout added as its
        // children.
        mView = LayoutInflater.from(context).inflate(setLayout(), this, true);
        if (mView == null) {
            throw new RuntimeException("not find view");
        }
        // init runs inside the super constructor, before subclass field initializers; a field set
        // in init is overwritten if it declares an initializer.
        init(mView);
    }

    abstract int setLayout();

    abstract void init(View inflatView);

    public void asyRenderData() {

    }

    abstract void getDataError();

    public abstract void destory();

    /**
     * Builds one non-cancelable dialog lazily and shows it only when it is not already visible, so
     * repeated calls do not stack dialogs.
     */
    protected synchronized void showWait() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    protected synchronized void hideWait() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }
}
