/*
 * Picks one random row from the local store table and turns it into a Store for the shake screen.
 * It first counts the rows and returns null at once if there are none. Otherwise SQLite returns a
 * single random row, whose columns, favourite flag and, when a saved location exists, distance in
 * kilometres are copied into the Store. Any exception yields null. Both cursors and the database
 * are closed before returning.
 */
package com.hikvision.ivms87a0.function.shake;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FloatUtil;

import org.litepal.tablemanager.Connector;

/**
 * 获取随机门店.
 *
 */
class SelectRandomStore {

    /**
     * 获取当前数据库随机门店.
     *
     * @return Store.获取失败返回null.
     */
    public static final Store getRandomStore() {

        // Closed in finally on every path, including the early return for an empty table.
        SQLiteDatabase db = Connector.getDatabase();
        Cursor cursor = null;
        Cursor randomStoreCursor = null;
        Store randomStore = null;
        try {
            int storeCount = 0;
            // The count query takes the table name from Store's simple name, while the random
            // query below writes store directly; SQLite table names ignore case, so both refer to
            // the same table.
            String getcountsql = " select count(*) as storeCount from  " + Store.class.getSimpleName();
            cursor = db.rawQuery(getcountsql, null);
            if (null != cursor && cursor.moveToNext()) {
                storeCount = cursor.getInt(cursor.getColumnIndex("storeCount"));

            }
            // A count cursor that returned no row also lands here, since storeCount keeps its
            // initial 0.
            if (0 == storeCount) {
                return randomStore;
            }

            // SQLite orders the rows randomly and returns the first; with a single row it always
            // returns that row.
            String sql = " SELECT * FROM store ORDER BY RANDOM() LIMIT 1 ";
            randomStoreCursor = db.rawQuery(sql, null);
            if (null != randomStoreCursor && randomStoreCursor.moveToFirst()) {

                P.I("cursorRandom=" + randomStoreCursor.toString());
                randomStore = new Store();
                String storeID = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("storeid"));
                String storeName = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("storename"));
                String storeMeasure = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("storemeasure"));
                String addressDetail = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("addressdetail"));
                String addressPcc = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("addresspcc"));
                String storeTelphoneNumber = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("storetelphonenumber"));
                String storeImage = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("storeimage"));
                String userId = randomStoreCursor.getString(randomStoreCursor
                        .getColumnIndex("userid"));

                // The favourite flag is stored as an integer: 0 maps to false, and any other
                // value, such as 1, maps to true.
                int favoStore = randomStoreCursor.getInt(randomStoreCursor.getColumnIndex("favostore"));
                if (0 == favoStore) {
                    randomStore.setFavoStore(false);
                } else {
                    randomStore.setFavoStore(true);
                }

                double myLat = Spf_MyLocation.getLat(GetApplicationKey.getApplication());
                double myLon = Spf_MyLocation.getLon(GetApplicationKey.getApplication());
                LatLng myLatLng = new LatLng(myLat, myLon);

                // Distance is computed only when both saved coordinates are above zero; otherwise
                // the Store's distance is never set here.
                if (myLat > 0 && myLon > 0) {
                    double lat = randomStoreCursor.getDouble(randomStoreCursor.getColumnIndex("storelat"));
                    double lon = randomStoreCursor.getDouble(randomStoreCursor.getColumnIndex("storelng"));
                    LatLng storeLatLng = new LatLng(lat, lon);
                    // DistanceUtil gives metres, so dividing by 1000 gives kilometres: 2345.6 m
                    // becomes 2.3456 km, which keepPointNum then cuts to two decimal places.
                    float distance = (float) DistanceUtil.getDistance(myLatLng, storeLatLng) / 1000;
                    distance = FloatUtil.keepPointNum(distance, 2);

                    randomStore.setDistance(distance);
                }
                randomStore.setAddressPcc(addressPcc);
                randomStore.setAddressDetail(addressDetail);
                randomStore.setStoreID(storeID);
                randomStore.setStoreImage(storeImage);
                randomStore.setStoreMeasure(storeMeasure);
                randomStore.setStoreTelphoneNumber(storeTelphoneNumber);
                randomStore.setStoreName(storeName);
                randomStore.setUserId(userId);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            // A Store left half filled by a failure is dropped, so the caller gets either a filled
            // object or null.
            randomStore = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (randomStoreCursor != null) {
                randomStoreCursor.close();
            }
            if (null != db) {
                db.close();
            }
        }

        return randomStore;
    }

}
