/*
 * Abstract fragment base that sets no layout (it returns 0) and does nothing in init; each
 * subclass supplies its data by returning one ParentItem from getParentItems.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.view.View;

import com.hikvision.ivms87a0.base.BaseFragment;

public abstract class ItemFrg extends BaseFragment {
    @Override
    public int setLayout() {
        return 0;
    }



    @Override
    public void init(View view) {

    }

    /*
    *获取数据
     */
    abstract public ParentItem getParentItems();


}
