/*
 * Presenter contract for search history: store an entry, load history for an account and area
 * flag, and clear it.
 */
package com.hikvision.ivms87a0.function.selectstore.pre;

import com.hikvision.ivms87a0.base.IPresenter;

/**
 * 功能：搜索查询历史Presenter接口类
 */
public interface ISearchPre extends IPresenter {

    void insert(String value, String nodeName, String isQuyu, String loginAccount);

    void selectHistory(String account, String isQuyu);

    void clearHistory(String accout, String isQuyu);
}
