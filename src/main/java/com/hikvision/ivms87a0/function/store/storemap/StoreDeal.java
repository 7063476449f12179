/*
 * Loads the stores saved for one login account from the LitePal database.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

import org.litepal.crud.DataSupport;

class StoreDeal {

  /**
   * 获取
   */
  static final List<Store> get(String loginAccount) {
    // get returns null instead of throwing when the query fails.
    List<Store> storeList = null;
    try {
      storeList = DataSupport.where("loginAccount = ? ", loginAccount).find(Store.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return storeList;
  }
}
