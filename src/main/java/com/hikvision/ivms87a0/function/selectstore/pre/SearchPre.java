/*
 * Passes search history calls from the view to SearchBiz and pushes loaded history back to the
 * view. insert and clearHistory go straight to the business layer and give the view no feedback.
 * selectHistory reads synchronously and calls resetHistory only when it gets a non-null list.
 */
package com.hikvision.ivms87a0.function.selectstore.pre;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.function.selectstore.biz.ISearchBiz;
import com.hikvision.ivms87a0.function.selectstore.biz.SearchBiz;
import com.hikvision.ivms87a0.function.selectstore.view.ISearchView;

import java.util.List;

/**
 * 功能：搜索查询历史Presenter实现类
 */
public class SearchPre implements ISearchPre {

    private ISearchView searchView = null;
    private ISearchBiz searchBiz = null;

    public SearchPre(ISearchView iSearchView) {
        searchView = iSearchView;
        searchBiz = new SearchBiz();
    }

    @Override
    public void insert(String value, String nodeName, String isQuyu, String loginAccount) {
        searchBiz.insertHistory(value, nodeName, isQuyu, loginAccount);
    }

    @Override
    public void selectHistory(String account, String isQuyu) {
        List<SearchHistory> hisList = searchBiz.selectHistory(account, isQuyu);
        // A null list leaves the view's current history as it is, while an empty list still resets
        // it to nothing.
        if (null != hisList) {
            searchView.resetHistory(hisList);
        }
    }

    @Override
    public void destroy() {
        searchView = null;
    }

    @Override
    public void clearHistory(String accout, String isQuyu) {
        searchBiz.clearHistory(accout, isQuyu);
    }
}
