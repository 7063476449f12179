/*
 * Exercises the two older store pages, StoreInfoAct and NewStoreInfoAct, each launched directly
 * with the same extras for store 2001 against the stub server. The tests check layout: button
 * words, the back word's colour, and last week's figure kept clear of the chart. They also check
 * the favourite toggle with its store-list EventBus post, and the picture replacement chain from
 * album result through the clip screen to a new storeImg. Finally they cover the arm mode change
 * through StoreModeChangeAct and navigation with an empty local Store table. Each started screen
 * is read from the shadow activity and then followed or answered with a result.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailTest.StoreList;
import com.hikvision.ivms87a0.function.storemode.view.StoreModeChangeAct;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.FileOutputStream;
import java.util.ArrayList;

import server.J;
import server.StubServer;

/**
 * The old store page (store 2001 南京路店, managed by clerk 1002) favourites the store, replaces
 * its picture (album pick, clip, upload), and switches the arm mode through the mode screen; its card
 * shows last week's count whole, clear of the chart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldStorePageTest extends SessionTestBase {

    /**
     * Builds the launch intent for either page class. Only the store user id varies; store id
     * 2001, its name and a false favourite flag are always the same.
     */
    private static Intent page(Class<?> screen, String storeUserId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("STORE_USER_ID", storeUserId)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店").putExtra("STORE_ISFAVE", false);
    }

    /** Last week's count shows whole on the card (scrolled into view), with the chart laid below it. */
    private static boolean showsLastWeek(Activity act) {
        TextView lastWeek = (TextView) act.findViewById(R.id.shopinfo_tvPreP2);
        View chart = act.findViewById(R.id.storeinfo_lc1);
        // The figure must be a positive whole number without a leading zero after trimming: 128
        // passes, while 0, 012 or 1.5 keep the wait going until it gives up.
        assertTrue(waitFor(() -> lastWeek.getText().toString().trim().matches("[1-9][0-9]*")));
        // The card is scrolled into view first, because getGlobalVisibleRect returns false for a
        // view that is entirely off screen.
        reveal(act.findViewById(R.id.storeinfo_rlLC));
        Rect figure = new Rect(), drawn = new Rect();
        // Both visible rectangles must exist and must not overlap, so a figure drawn over the
        // chart fails.
        return showsWord(lastWeek) && lastWeek.getGlobalVisibleRect(figure) && chart.getGlobalVisibleRect(drawn)
                && !Rect.intersects(figure, drawn);
    }

    @Test
    public void managerFavouritesAndReplacesThePicture() throws Exception {
        // Logged in as the clerk and opened with store user 1002, the page must show the manager's
        // name and phone before anything is tapped.
        loginAs("clerk", "Clerk123");
        StoreInfoAct act = launch(StoreInfoAct.class, page(StoreInfoAct.class, "1002"));
        TextView manager = (TextView) act.findViewById(R.id.storeinfo_userPhone);
        assertTrue(waitFor(() -> manager.getText().toString().equals("赵敏 13800000002")));

        assertTrue(showsItsWord(act.findViewById(R.id.shop_ivCollect)));
        // the bar lets the darkened picture through: the back square's word under it reads as the bar's title does
        TextView back = underSquare((Toolbar) act.findViewById(R.id.toolBar1), "Back");
        assertEquals(((TextView) act.findViewById(R.id.toolBar_title)).getCurrentTextColor(), back.getCurrentTextColor());
        assertTrue(showsLastWeek(act));
        act.findViewById(R.id.shop_ivCollect).performClick();
        // The clerk's tap adds 2001 to user 1002's favourites, the opposite direction to the
        // manager tests.
        assertTrue(waitFor(() -> J.strings(StubServer.state().user("1002"), "favoStores").contains("2001")));

        // Writes a 400x300 JPEG into the store picture folder under the same name the album result
        // returns, so the picked name refers to a real file there.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(FolderConstant.getStorePicPath() + "store.jpg")) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping the darkened picture opens a bottom dialog whose album row must start AlbumAct.
        act.findViewById(R.id.storeinfo_ivZoomviewBlack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvAlbum).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(AlbumAct.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("store.jpg");
        // AlbumAct's answer is fed back by hand, with the picked name under result_thuNameList;
        // the page answers by starting the clip screen, read next as a started intent.
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_thuNameList", picked));

        Intent clipIntent = shadowOf(act).getNextStartedActivity();
        ClipPictureActivity clip = (ClipPictureActivity) follow(clipIntent);
        clip.findViewById(R.id.clip_tvOk).performClick();
        assertTrue(clip.isFinishing());
        // The clip screen's own result intent is handed back to the page. The test then records
        // the server's storeImg and polls until it differs from that value.
        shadowOf(act).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        String before = J.s(StubServer.state().find("stores", "storeId", "2001"), "storeImg");
        assertTrue(waitFor(() -> !before.equals(J.s(StubServer.state().find("stores", "storeId", "2001"), "storeImg"))));
    }

    @Test
    public void modeScreenArmsTheStore() throws Exception {
        loginAs("manager", "Manager123");
        // Waits for the mode name, then opens StoreModeChangeAct from the mode row. Choosing the
        // out-door row must finish that screen, set curMode to 1 on the server and show the
        // outdoor string on the page.
        NewStoreInfoAct act = launch(NewStoreInfoAct.class, page(NewStoreInfoAct.class, "1002"));
        TextView mode = (TextView) act.findViewById(R.id.storeInfo_tvModeName);
        assertTrue(waitFor(() -> mode.getText().length() > 0));
        assertTrue(showsLastWeek(act));

        act.findViewById(R.id.shopinfo_tvMode).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreModeChangeAct.class.getName(), next.getComponent().getClassName());
        StoreModeChangeAct change = (StoreModeChangeAct) follow(next);
        change.findViewById(R.id.linearLayoutOutDoor).performClick();
        assertTrue(waitFor(change::isFinishing));
        assertEquals(1, J.i(StubServer.state().find("stores", "storeId", "2001"), "curMode", 0));
        assertEquals(act.getString(R.string.storeMode_outdoor), mode.getText().toString());
    }

    /**
     * The manager's favourite 南京路店 opens as a favourite: a tap drops it, and leaving after a visit to
     * another screen still tells the store list.
     */
    @Test
    public void favouriteIsDroppedAndTheListToldAfterAnotherScreen() {
        // Logged in as the manager, the favourite change is checked on user 1001, not on the 1002
        // passed as the store user id.
        loginAs("manager", "Manager123");
        NewStoreInfoAct act = launch(NewStoreInfoAct.class, page(NewStoreInfoAct.class, "1002"));
        TextView phone = (TextView) act.findViewById(R.id.storeinfo_tvPhone);
        assertTrue(waitFor(() -> phone.getText().toString().equals("021-63500001")));
        act.findViewById(R.id.shop_ivCollect).performClick();
        assertTrue(waitFor(() -> !J.strings(StubServer.state().user("1001"), "favoStores").contains("2001"), 5000));

        // another screen covers the page while the store's phone is changed; the page shows it on return
        StubServer.state().store("2001").addProperty("storeTelphoneNumber", "021-63500009");
        controllerOf(act).pause().stop().restart().resume();
        assertTrue(waitFor(() -> phone.getText().toString().equals("021-63500009")));
        StoreList storeList = new StoreList();
        EventBus.getDefault().register(storeList);
        // Finishing is asserted at once after the back key; the store-list post is awaited
        // afterwards.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(act.isFinishing());
        assertTrue(waitFor(() -> storeList.told, 2000));
        EventBus.getDefault().unregister(storeList);
    }

    /** With the map app present, navigation on a store that has no local store row leaves both old pages open. */
    @Test
    public void navigationWithoutACachedStoreRowKeepsThePage() {
        // Installs the map app and empties the local Store table through LitePal before launching.
        // Each page's navigate tap therefore runs with no cached row for 2001, and the test only
        // requires that neither page finishes.
        loginAs("manager", "Manager123");
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        DataSupport.deleteAll(Store.class);
        StoreInfoAct old = launch(StoreInfoAct.class, page(StoreInfoAct.class, "1002"));
        old.findViewById(R.id.daohang).performClick();
        assertFalse(old.isFinishing());
        NewStoreInfoAct act = launch(NewStoreInfoAct.class, page(NewStoreInfoAct.class, "1002"));
        act.findViewById(R.id.daohang).performClick();
        assertFalse(act.isFinishing());
    }
}
