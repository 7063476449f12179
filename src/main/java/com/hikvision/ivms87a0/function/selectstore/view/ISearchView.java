/*
 * Screen side of search history: shows a reloaded history list and displays short text messages.
 */
package com.hikvision.ivms87a0.function.selectstore.view;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

/**
 * 功能：搜索查询历史View接口类
 */
public interface ISearchView {

    void resetHistory(List<SearchHistory> hisList);

    void toast(String word);
}
