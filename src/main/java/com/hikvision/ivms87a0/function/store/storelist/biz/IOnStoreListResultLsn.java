/*
 * Callback for a store-list load: ordered stores plus image names lacking a local file, an error
 * title and message, or a failure code.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.ArrayList;

/**
 *文件名: IOnStoreListResultLsn
 *功    能:门店列表结果回调接口
 *
 */
public interface IOnStoreListResultLsn {
    void onSuccess(ArrayList<Store> storeList,ArrayList<String> noPicList);
    void onError(String errorTitle,String errorMsg);
    void onFail(String failCode,String failMsg);
}
