/*
 * Stores, reads and deletes per-account search history rows through LitePal; every method catches
 * any database exception and only prints its stack trace.
 */
package com.hikvision.ivms87a0.function.search.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryDeal {

    /**
     * 插入
     * @param value
     * @param loginAccount
     */
   public static final void insert(String value,String loginAccount){

       List<SearchHistory> list=null;
       try {
           list=DataSupport.
                   where(" loginAccount = ? and searchValue = ? ", loginAccount, value)
                   .find(SearchHistory.class);
       } catch (Exception e) {
           e.printStackTrace();
       }

       // Saves only when no row with this account and value exists, so searching "mall" twice for
       // one account leaves a single row; if the lookup threw, list is still null and a row is
       // saved anyway.
       if(list==null || (list!=null && list.size()<=0)) {
           SearchHistory searchHistory = new SearchHistory();
           searchHistory.setLoginAccount(loginAccount);
           searchHistory.setSearchValue(value);
           searchHistory.save();
       }
   }

    /**
     * 获取历史记录
     * @param loginAccount
     * @return
     */
    public static final List<SearchHistory> get(String loginAccount) {

        List<SearchHistory> result=null;

        try {
            result=DataSupport.
                    where(" loginAccount = ? ", loginAccount).find(SearchHistory.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when the query failed, so callers must check it before use.
        return result;
    }


    /**
     * 清除历史记录
     * @param loginAccount
     */
    public static final void clearHistory(String loginAccount) {

        try {
            // Removes every history row for the account in one statement.
            DataSupport.deleteAll(SearchHistory.class,
                    " loginAccount = ? ", loginAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
