/*
 * Callback for a local store query, which gives either a failure code and message or the stores
 * with their missing image names.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

/**
 * 文件名: ISelectStoreList
 * 功    能: 从数据库中查询门店列表的结果接口
 *
 */
public interface ISelectStoreList {
    void onFail(String code,String msg);
    void onSuccess(List<Store> dataList, List<String> noPicList);
}
