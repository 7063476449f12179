/*
 * Drives the store detail page through Robolectric against the stub server, after a manager login
 * and a pick of store 2001 that waits until the address has loaded. Each test starts from open(),
 * then clicks views, sends touch or key events, or drives the activity lifecycle. It then checks
 * the effects in three places: toasts and started intents, the stub server's stored state, and
 * EventBus posts caught by a StoreList subscriber. Tests that register a StoreList unregister it
 * at the end, because EventBus.getDefault() is one instance shared by every test in the process.
 */
package com.hikvision.ivms87a0.function.store.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.xundiankaopin.offlinexun.OfflineXunActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import server.J;
import server.StubServer;

/**
 * The store page of 南京路店 (2001), opened as the store picker and the home cards open it; the area
 * manager (who does not manage the store) finds its on-site inspection tile.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailTest extends SessionTestBase {

    /**
     * Logs in, follows the picker's result for store 2001 and blocks until the address text equals
     * the stub's value, so every test starts with the store's data on screen; if waitFor gives
     * false the assertion fails the test here, before any test step runs.
     */
    private StoreDetailActivity open() throws Exception {
        loginAs("manager", "Manager123");
        // the home card's "more" opens the store picker with type 7
        StoreDetailActivity act = (StoreDetailActivity) follow(pickStore(7, "2001"));
        TextView address = (TextView) act.findViewById(R.id.store_address);
        assertTrue(waitFor(() -> address.getText().toString().equals("上海市黄浦区南京东路300号")));
        return act;
    }

    /**
     * Checks the title and the words of the favourite and call buttons. It then checks that one
     * tap on the favourite button removes 2001 from user 1001's favoStores on the server and
     * toasts the cancel string.
     */
    @Test
    public void showsStoreAndTogglesFavourite() throws Exception {
        StoreDetailActivity act = open();
        assertEquals("南京路店", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(showsItsWord(act.findViewById(R.id.shop_ivCollect)) && showsItsWord(act.findViewById(R.id.call_img_btn)));

        act.findViewById(R.id.shop_ivCollect).performClick();
        // The server write and the toast both land asynchronously after the click, so each is
        // polled through waitFor rather than asserted straight away.
        assertTrue(waitFor(() -> !J.strings(StubServer.state().user("1001"), "favoStores").contains("2001")));
        assertTrue(waitFor(() -> act.getString(R.string.storeinfo_collect_cancle).equals(ShadowToast.getTextOfLatestToast())));

        // the toolbar's back square leaves the page, telling the store list of the changed favourite
        StoreList storeList = new StoreList();
        // The subscriber is registered before leaving, so the post sent as the page closes has
        // somewhere to go; the flag is then polled, since the post may arrive after the touch
        // events return.
        EventBus.getDefault().register(storeList);
        TextView back = underSquare((Toolbar) act.findViewById(R.id.toolbar), "Back");
        assertTrue(back != null);
        // The press is given as a down event and an up event on the view under the toolbar's Back
        // square, not as a click.
        finger(back, MotionEvent.ACTION_DOWN);
        finger(back, MotionEvent.ACTION_UP);
        // Finishing is asserted straight after the up event, before the store-list post is
        // awaited.
        assertTrue(act.isFinishing());
        assertTrue(waitFor(() -> storeList.told));
        EventBus.getDefault().unregister(storeList);
    }

    /** A favourite dropped before another screen covers the page still tells the store list when the page is left. */
    @Test
    public void favouriteChangedBeforeAnotherScreenStillTellsTheList() throws Exception {
        // Repeats the favourite drop, then covers and uncovers the page with a pause, stop,
        // restart and resume before leaving by the back key, so the store-list post must survive a
        // trip through the lifecycle.
        StoreDetailActivity act = open();
        act.findViewById(R.id.shop_ivCollect).performClick();
        assertTrue(waitFor(() -> !J.strings(StubServer.state().user("1001"), "favoStores").contains("2001")));
        // The stub's addressDetail changes from 300 to 301 before the lifecycle trip, so seeing
        // the 301 address afterwards proves the page reloaded on resume and did not keep its first
        // load.
        StubServer.state().store("2001").addProperty("addressDetail", "南京东路301号");
        controllerOf(act).pause().stop().restart().resume();
        TextView address = (TextView) act.findViewById(R.id.store_address);
        assertTrue(waitFor(() -> address.getText().toString().equals("上海市黄浦区南京东路301号")));
        StoreList storeList = new StoreList();
        EventBus.getDefault().register(storeList);
        // This exit is a back key event sent to the activity, unlike the toolbar touch path in the
        // test above; waitFor is given an explicit second argument here.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(waitFor(() -> storeList.told, 2000));
        EventBus.getDefault().unregister(storeList);
    }

    /** Stands for the store list, which reloads when it is told. */
    public static class StoreList {
        /**
         * Volatile, so a write made on whichever thread delivers the event is seen by the test's
         * polling read.
         */
        public volatile boolean told;

        /**
         * Subscribed by tag only for this purpose; delivery just sets the flag and the payload is
         * ignored.
         */
        @Subscriber(tag = "TAG_STORE_LIST_UPDATE")
        public void update(Object o) {
            told = true;
        }
    }

    /**
     * The first tap on the phone row in the call dialog has no CALL_PHONE grant and only toasts
     * the permission prompt. Once the permission is granted on the shadow application, the same
     * row starts ACTION_CALL with a tel: URI. The number shown elsewhere as 021-63500001 arrives
     * there without its dash.
     */
    @Test
    public void callsTheStore() throws Exception {
        StoreDetailActivity act = open();
        act.findViewById(R.id.call_img_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStorePhone).performClick();
        assertEquals(act.getString(R.string.storeinfo_please_call_quanxian), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The dialog is looked up again so the second tap goes to whatever dialog is showing after
        // the grant.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStorePhone).performClick();
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02163500001", call.getDataString());
    }

    /**
     * With no BaiduMap package installed, an address tap only toasts and starts nothing. Once a
     * PackageInfo with that name is installed on the shadow package manager, the same tap starts
     * an intent bound to that package.
     */
    @Test
    public void navigatesWithTheMapApp() throws Exception {
        StoreDetailActivity act = open();
        act.findViewById(R.id.store_address).performClick();
        assertEquals(act.getString(R.string.storeInfo_BaiduMap_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(act.getPackageManager()).installPackage(baidu);
        act.findViewById(R.id.store_address).performClick();
        Intent nav = shadowOf(act).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // Only the prefix of the direction URI is checked, so the destination must start with the
        // store's coordinates while any later query parameters may vary.
        assertTrue(nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:31.2353,121.4747"));
    }

    /** The inspection tiles read their words, each on one line of its tile (real text measure). */
    @Test
    public void areaManagerStartsAnOnSiteInspection() throws Exception {
        StoreDetailActivity act = open();
        GridView menu = (GridView) act.findViewById(R.id.gridView);
        // Each of the three tiles must fit its label on one line; the word is the assertion
        // message, so a failure names the tile.
        for (String word : new String[]{"Video patrol", "Rectify", "Store visit"}) {
            TextView tile = tile(menu, word);
            assertTrue(word, showsOneLine(tile));
        }
        // Tapping Store visit must start OfflineXunActivity, the on-site inspection screen.
        tile(menu, "Store visit").performClick();
        assertEquals(OfflineXunActivity.class.getName(), nextStarted(act).getComponent().getClassName());
    }

    /**
     * Scans only the grid's current children in order, so the first tile whose tvName text equals
     * the word wins, and null comes back when no laid-out child matches.
     */
    private static TextView tile(GridView menu, String word) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tile = (TextView) menu.getChildAt(i).findViewById(R.id.tvName);
            if (tile.getText().toString().equals(word)) return tile;
        }
        return null;
    }

    /** The passenger card names its comparison (the same day last week) with room before the figure. */
    @Test
    public void passengerCardNamesItsComparison() throws Exception {
        StoreDetailActivity act = open();
        // The row is found through the parent of the today view, so label and figure are that same
        // row's t2 and last views.
        View row = (View) act.findViewById(R.id.today).getParent();
        TextView label = (TextView) row.findViewById(R.id.t2), figure = (TextView) row.findViewById(R.id.last);
        // Waits for both the percent text and a laid-out position, because getLeft stays 0 until
        // the row has been laid out.
        assertTrue(waitFor(() -> figure.getText().toString().endsWith("%") && figure.getLeft() > 0));
        assertEquals("vs. last week", label.getText().toString());
        // textEnd is where the label's drawn text stops: left edge plus left padding plus measured
        // width. For example, a label at 100 px with 8 px of padding and 90 px of text ends at 198
        // px.
        float textEnd = label.getLeft() + label.getPaddingLeft() + label.getPaint().measureText(label.getText().toString());
        // The gap before the figure must be at least 3 dp in pixels. At density 2.0 that is 6 px,
        // so a figure at 204 px passes (204 − 198 = 6) and one at 203 px fails.
        assertTrue(figure.getLeft() - textEnd >= 3 * act.getResources().getDisplayMetrics().density);
    }

    @Test
    public void armsTheStore() throws Exception {
        // Tapping the out radio must toast success and leave store 2001's curMode at 1 on the
        // server.
        StoreDetailActivity act = open();
        act.findViewById(R.id.defence_change_out).performClick();
        assertTrue(waitFor(() -> act.getString(R.string.mode_change_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, J.i(StubServer.state().store("2001"), "curMode", 0));
    }

    /** A refused mode change puts the radio buttons back on the store's real mode. */
    @Test
    public void refusedModeChangeKeepsTheRealMode() throws Exception {
        // Narrows user 1001's menuId list on the server before the tap, so the change is refused.
        // The test then expects the error toast, curMode still 0, and the radios back on in.
        StoreDetailActivity act = open();
        RadioButton in = (RadioButton) act.findViewById(R.id.defence_change_in);
        RadioButton out = (RadioButton) act.findViewById(R.id.defence_change_out);
        // Waits until the page has checked in from the loaded mode, so the refusal is judged
        // against a settled starting state.
        assertTrue(waitFor(in::isChecked));
        StubServer.state().user("1001").addProperty("menuId", "20101,20102,20108,20201,20301,20401");
        out.performClick();
        // startsWith allows text after the base error message, and the null check keeps the poll
        // from failing before any toast exists.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(act.getString(R.string.mode_change_error))));
        assertEquals(0, J.i(StubServer.state().store("2001"), "curMode", 0));
        assertTrue(in.isChecked());
        assertFalse(out.isChecked());
    }
}
