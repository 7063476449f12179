/*
 * Base for store-detail cards: a LinearLayout that inflates the subclass's layout into itself and
 * hands the inflated view to the subclass's init. It also provides a lazily built, non-cancelable
 * wait dialog. asyRenderData shows that dialog, and subclasses call hideWait when their data
 * arrives or fails.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

public abstract class IItem extends LinearLayout {
    Context mContext;
    View mView;

    public IItem(Context context) {
        super(context);
        mContext = context;
        // setLayout and init are called from this constructor, before any subclass field
        // initializer runs.
        mView = LayoutInflater.from(context).inflate(setLayout(), this, true);
        if (mView == null) {
            throw new RuntimeException("not find view");
        }
        init(mView);
    }

    abstract int setLayout();

    public IItem(Context context, String storeID) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(setLayout(), this, true);
        if (mView == null) {
            throw new RuntimeException("not find view");
        }
        // With a store id, the two-argument init is called instead of init(view).
        init(mView, storeID);

    }

    abstract void init(View view, String storeID);

    abstract void init(View view);

    /**
     * 获取数据
     */
    public void asyRenderData() {
        showWait();
    }

    abstract void getDataError();


    public abstract void destory();

    private WaitDialog wd;

    /**
     * The dialog is created once and reused. The isShowing check keeps repeated refreshes from
     * showing it twice.
     */
    protected synchronized void showWait() {
        if (wd == null) {
            wd = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            wd.setCancelable(false);
        }
        if (!wd.isShowing()) {
            wd.show();
        }
    }


    protected synchronized void hideWait() {
        // This does nothing if the dialog was never created or is already hidden.
        if (wd != null && wd.isShowing()) {
            wd.dismiss();
        }
    }

}
