/*
 * Declares map-app navigation to a latitude/longitude and a check that the app is installed.
 * MapAPP ties each supported map app to its Android package name.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import android.content.Context;

/**
 * 商店导航
 */
public interface IStoreNavigateBiz {
    /**门店导航地图APP.*/
    enum MapAPP {
        /** 百度地图 */
        Baidu("com.baidu.BaiduMap"),
        /** 高德地图 */
        Gaode("com.autonavi.minimap");

        public String packageName;

        MapAPP(String packName) {
            this.packageName = packName;
        }
    }

    /**导航.*/
    void navigate(Context context, MapAPP mapAPP, double lat, double lon);

    /**是否安装.*/
    boolean isInstalled(Context context, MapAPP mapAPP);
}
