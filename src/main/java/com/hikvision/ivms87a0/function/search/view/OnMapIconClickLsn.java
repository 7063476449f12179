/*
 * Single-method callback that receives a Store through onMapIconClick.
 */
package com.hikvision.ivms87a0.function.search.view;

import com.hikvision.ivms87a0.db.litepal.table.Store;

public interface OnMapIconClickLsn {

     void onMapIconClick(Store store);
}
