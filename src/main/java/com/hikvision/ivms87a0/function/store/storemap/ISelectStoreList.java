/*
 * Callback for a store-list lookup, giving a list on success or an error code and message.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

interface ISelectStoreList {
     void onSuccess(List<Store> list);
     void onFail(String errCode, String errMsg);
}
