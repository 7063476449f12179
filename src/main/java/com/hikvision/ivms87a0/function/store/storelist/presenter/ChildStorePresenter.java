/*
 * Drives a store-list view from asynchronous store queries: each list call starts a StoreBiz
 * request, and its callbacks post their view updates through a Handler rather than touching the
 * view directly. Loading and selecting show a loading indicator and hide it in every outcome,
 * while refreshing ends with setRefreshComplete instead. destroy clears the view reference, and
 * each posted task checks it for null, so results that arrive later are dropped. selectStoreList
 * falls back to loadStoreList when the selection is empty or fails.
 */
package com.hikvision.ivms87a0.function.store.storelist.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.function.store.storelist.biz.ISelectStoreList;
import com.hikvision.ivms87a0.function.store.storelist.biz.IStoreBiz;
import com.hikvision.ivms87a0.function.store.storelist.biz.StoreBiz;
import com.hikvision.ivms87a0.function.store.storelist.view.IChildStoreView;
import com.hikvision.ivms87a0.log.P;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：门店列表P
 */
public class ChildStorePresenter implements IChildStorePresenter {
    /**
     * Set to null by destroy; posted tasks test it before use, but the entry methods call
     * showLoading on it directly, so they must not run after destroy.
     */
    private IChildStoreView childShopView = null;
    private IStoreBiz storeBiz = null;
    /**
     * new Handler() binds to the Looper of the constructing thread, so every posted task runs on
     * the thread that built the presenter.
     */
    private Handler handler = null;

    public ChildStorePresenter(IChildStoreView shopView) {
        this.childShopView = shopView;
        this.storeBiz = new StoreBiz();
        this.handler = new Handler();
    }

    @Override
    public void loadStoreList(int page, int pageSize, String loginAccount, String sessionID) {
        // The indicator is cleared only inside the posted callbacks, and each of the three
        // outcomes hides it.
        childShopView.showLoading();
        // The biz method takes sessionID before loginAccount, the reverse of this method's own
        // parameter order.
        storeBiz.loadStoreList(page, pageSize, sessionID, loginAccount, new IOnStoreListResultLsn() {
            @Override
            public void onSuccess(final ArrayList<Store> arrayList, final ArrayList<String> storeImgList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.hideLoading();
                            childShopView.listAdapterReset(arrayList, storeImgList);
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.hideLoading();
                            // onFail and onError differ only in the toast text; both just stop the
                            // indicator and nothing retries.
                            childShopView.toast("获取门店列表失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String msg, String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.hideLoading();
                            childShopView.toast("网络链接失败，请重试");
                        }
                    }
                });
            }
        });
    }

    /*
    查询已选门店列表；结果为空或查询失败时改为加载门店列表
     */
    @Override
    public void selectStoreList(final int page, final int pageSize, final String loginAccount, final String sessionID) {
        childShopView.showLoading();
        // sessionID is not sent with the selection query; it is kept only so the fallback can call
        // loadStoreList.
        storeBiz.selectStoreList(page, pageSize, loginAccount, new ISelectStoreList() {
            // The fallback to the full list, run on the handler while the view is still there.
            private final Runnable fallback = new Runnable() {
                @Override
                public void run() {
                    if (childShopView != null) {
                        // Example: selectStoreList(1, 20, acct, sid) that returns an empty list
                        // ends up as loadStoreList(1, 20, acct, sid) with the same page and size.
                        loadStoreList(page, pageSize, loginAccount, sessionID);
                    }
                }
            };

            @Override
            public void onSuccess(final List<Store> arrayList, final List<String> storeImgList) {
                // An empty selection is treated like no selection and falls back to the full list.
                // The fallback is posted to the handler and calls showLoading again.
                if (arrayList.size() != 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (childShopView != null) {
                                childShopView.hideLoading();
                                childShopView.listAdapterReset(arrayList, storeImgList);
                            }
                        }
                    });
                } else {
                    handler.post(fallback);
                }
            }

            @Override
            public void onFail(String errorMsg, String detail) {
                // The error is only logged; the user sees no toast, just the full list instead.
                P.I("errorMsg" + errorMsg + "," + detail);
                handler.post(fallback);
            }
        });
    }

    @Override
    public void refreshStoreList(int page, int pageSize, String loginAccount, String sessionID) {
        // No showLoading here; each outcome ends with setRefreshComplete instead of hideLoading.
        storeBiz.loadStoreList(page, pageSize, sessionID, loginAccount, new IOnStoreListResultLsn() {
            @Override
            public void onSuccess(final ArrayList<Store> arrayList, final ArrayList<String> storeImgList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.setRefreshComplete();
                            childShopView.listAdapterReset(arrayList, storeImgList);
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.setRefreshComplete();
                            childShopView.toast("获取门店列表失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String msg, String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (childShopView != null) {
                            childShopView.setRefreshComplete();
                            childShopView.toast("网络链接失败，请重试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        // Only drops the view; requests already in flight still finish, and their posted tasks
        // become no-ops.
        childShopView = null;
    }

    @Override
    public void downPic(List<String> noPicList) {
        // Nothing is reported back to the view from this call.
        storeBiz.downPic(noPicList);
    }
}
