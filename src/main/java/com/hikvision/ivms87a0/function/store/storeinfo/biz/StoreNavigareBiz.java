/*
 * Opens a map app installed on the phone to route to a store, and checks whether that app is
 * installed. The link format depends on which MapAPP constant is passed, and the intent is bound
 * to that app's package.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调用手机上的地图APP导航到门店
 */
public class StoreNavigareBiz implements IStoreNavigateBiz {

    @Override
    public void navigate(Context context, MapAPP mapAPP, double lat, double lon) {
        Uri uri;
        if (mapAPP == MapAPP.Gaode) {
            uri = Uri.parse("androidamap://route?sourceApplication=" + context.getPackageName()
                    + "&dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0");
        } else {
            uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lon
                    + "&coord_type=bd09ll&mode=driving");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Binds the intent to the chosen app's package so no other app can take the link.
        intent.setPackage(mapAPP.packageName);
        // Needed so the activity can be started when the context given is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isInstalled(Context context, MapAPP mapAPP) {
        try {
            // A missing package throws NameNotFoundException, which is turned into false.
            context.getPackageManager().getPackageInfo(mapAPP.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
