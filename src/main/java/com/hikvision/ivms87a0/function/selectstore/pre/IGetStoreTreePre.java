/*
 * Presenter contract: load the store tree, and detach the view.
 */
package com.hikvision.ivms87a0.function.selectstore.pre;

public interface IGetStoreTreePre {

    void getTree();

    void destory();
}
