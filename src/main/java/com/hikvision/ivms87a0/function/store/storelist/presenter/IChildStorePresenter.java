/*
 * Contract for the store-list presenter: load, refresh, selection-first loading and image
 * downloads, with destroy inherited from IPresenter.
 */
package com.hikvision.ivms87a0.function.store.storelist.presenter;

import com.hikvision.ivms87a0.base.IPresenter;

import java.util.List;

public interface IChildStorePresenter extends IPresenter {
    /**
     * All three list calls take the same paging and account arguments.
     */
    void loadStoreList(int page, int pageSize, String loginAccount, String sessionID);

    void refreshStoreList(int page, int pageSize, String loginAccount, String sessionID);

    void selectStoreList(int page, int pageSize, String loginAccount, String sessionID);

    void downPic(List<String> noPicList);
}
