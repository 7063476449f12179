/*
 * Receives the loaded store tree; the presenter passes null when loading fails.
 */
package com.hikvision.ivms87a0.function.selectstore.view;

import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;

import java.util.List;

/**
 * 功能：获取区域门店树View接口
 */
public interface IGetStoreTreeView {

    void getTree(List<StoreTreeObj> resultList);

}
