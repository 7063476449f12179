/*
 * Presenter contract the search screen calls; value comes before account in selectStore and
 * insert.
 */
package com.hikvision.ivms87a0.function.search.pre;

import com.hikvision.ivms87a0.base.IPresenter;

public interface ISearchPre extends IPresenter {

    void selectHistory(String loginAccount);

    void selectStore(String value,String loginAccount);

    void insert(String value,String account);

    void clearHistory(String loginAccount);
}
