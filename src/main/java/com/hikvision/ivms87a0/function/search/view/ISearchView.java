/*
 * View contract the presenter drives: show a message, replace the history list, or show the stores
 * found for a keyword.
 */
package com.hikvision.ivms87a0.function.search.view;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

public interface ISearchView {

      void toast(String msg);

      void resetHistory(List<SearchHistory> histories);

      void resetStore(List<Store> stores,String insertValue);



}
