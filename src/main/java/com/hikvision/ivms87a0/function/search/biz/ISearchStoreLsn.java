/*
 * Callback that receives the matched stores together with the keyword that produced them.
 */
package com.hikvision.ivms87a0.function.search.biz;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

public interface ISearchStoreLsn {

     void onSuccess(List<Store> reuslt,String value);
}
