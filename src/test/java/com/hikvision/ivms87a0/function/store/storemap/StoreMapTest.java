package com.hikvision.ivms87a0.function.store.storemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.J;
import server.StubServer;

/**
 * The nearest-store card opens the store map; the user taps the group of Shanghai stores, zooms in,
 * taps 南京路店 and its name window, and the store page opens.
 */
public class StoreMapTest extends SessionTestBase {

    private static final double LAT = 31.2353, LNG = 121.4747;

    /** Taps the map where the point is drawn (Web-Mercator, 256-pixel tiles), just above it. */
    private static void tapAt(MapView map, double lat, double lng) {
        View surface = map.getChildAt(0);
        MapStatus s = map.getMap().getMapStatus();
        double world = 256 * Math.pow(2, s.zoom);
        float x = (float) (surface.getWidth() / 2.0 + (lng - s.target.longitude) / 360 * world);
        float y = (float) (surface.getHeight() / 2.0 + (yFrac(lat) - yFrac(s.target.latitude)) * world) - 8;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static double yFrac(double lat) {
        double siny = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI);
    }

    @Test
    public void mapShowsTheStoresAndLeadsToOne() {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMapAct.class)
                .putExtra("lat", LAT).putExtra("lng", LNG);
        StoreMapAct act = launch(StoreMapAct.class, intent);
        MapView map = (MapView) act.findViewById(R.id.bmapView);
        // the stores are on the map once their list has come (the wait shown meanwhile is gone)
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // the locate button says what it does, unlike the markers
        assertTrue(showsItsWord(act.findViewById(R.id.map_ivLoc)));

        // the Shanghai stores share one marker at this zoom: tapping it centres the map on them
        tapAt(map, LAT, LNG);
        ViewGroup zoom = (ViewGroup) map.getChildAt(2);
        float before = map.getMap().getMapStatus().zoom;
        zoom.getChildAt(1).performClick();
        View zoomIn = map.getMap().getMapStatus().zoom > before ? zoom.getChildAt(1) : zoom.getChildAt(0);
        while (map.getMap().getMapStatus().zoom < 14) zoomIn.performClick();

        tapAt(map, LAT, LNG);
        assertTrue(waitTicking(() -> act.findViewById(R.id.rl_infoWindow) != null
                && "南京路店".equals(((TextView) act.findViewById(R.id.map_tvInfowin)).getText().toString())));

        act.findViewById(R.id.rl_infoWindow).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("STORE_ID"));
    }

    /** A store opened in the manager's area after the map loaded is favourited; the map takes the news without a fault. */
    @Test
    public void favouritingAStoreNotOnTheMapIsTakenWithoutAFault() {
        loginAs("manager", "Manager123");
        StoreMapAct act = launch(StoreMapAct.class, new Intent(RuntimeEnvironment.getApplication(), StoreMapAct.class)
                .putExtra("lat", LAT).putExtra("lng", LNG));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        JsonObject store = StubServer.state().store("2004").deepCopy();
        store.addProperty("storeId", "2006");
        store.addProperty("storeName", "人民广场店");
        StubServer.state().insert("stores", store);

        StoreDetailActivity detail = launch(StoreDetailActivity.class, new Intent(act, StoreDetailActivity.class)
                .putExtra("STORE_ID", "2006").putExtra("STORE_NAME", "人民广场店").putExtra("STORE_USER_ID", ""));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        detail.findViewById(R.id.shop_ivCollect).performClick();
        assertTrue(waitFor(() -> J.strings(StubServer.state().user("1001"), "favoStores").contains("2006")
                && !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }
}
