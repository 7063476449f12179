/*
 * Contract for store-list work: paged or unpaged server loads that report to
 * IOnStoreListResultLsn, a local query that reports to ISelectStoreList, and image downloads.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import java.util.List;

/**
 *文件名: IStoreBiz
 *功    能:接门店的接口
 *
 */
public interface IStoreBiz {

    void loadStoreList(int page,int  num,String sessionID, String loginAccount,IOnStoreListResultLsn lsn);
    void downPic(List<String> maps);
    void selectStoreList(int page,int pageNum,String  loginAccount, ISelectStoreList lsn);

    void loadStoreList(String loginAccount, IOnStoreListResultLsn storeListResultLsn);
}
