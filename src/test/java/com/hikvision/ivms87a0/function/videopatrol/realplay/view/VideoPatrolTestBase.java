package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import server.J;
import server.StubServer;

/**
 * Opens the live view the way the store picker does (store 2001: cameras 4001 收银台, 4003 入口 with
 * PTZ and presets, 4004 仓库) and plays cameras by tapping them in the device list. Text is measured
 * as on a device (native graphics), so the views tapped have their real sizes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class VideoPatrolTestBase extends SessionTestBase {

    static NewRealPlayActivity openStore(String storeUserId) {
        return openStore(storeUserId, "2001");
    }

    static NewRealPlayActivity openStore(String storeUserId, String storeId) {
        // Robolectric's default network is mobile data, on which the screen does not auto-play.
        onWifi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRealPlayActivity.class);
        intent.putExtra("playFirstOnlineDevice", true);
        intent.putExtra("STORE_USER_ID", storeUserId);
        intent.putExtra("STORE_ID", storeId);
        return launch(NewRealPlayActivity.class, intent);
    }

    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static VideoFragmentAdapter tabs(Activity act) {
        return (VideoFragmentAdapter) ((ViewPager) act.findViewById(R.id.viewPager)).getAdapter();
    }

    /** Waits until the camera named is playing (its name shown and the loading view gone). */
    static void waitPlaying(NewRealPlayActivity act, String name) {
        assertTrue("playing " + name, waitTicking(() ->
                name.equals(((TextView) act.findViewById(R.id.videoInfo_tvName)).getText().toString())
                        && act.findViewById(R.id.realplay_loading_rl).getVisibility() != View.VISIBLE));
    }

    /**
     * Taps a camera in the device list tab, once the list has settled: each of its two grids loads the list
     * when first laid out, and each load plays the first online camera again. As a user, scrolls the list to
     * the camera and taps its row, which must be wholly on screen.
     */
    static void tapCamera(Activity act, String resourceId) {
        VideoFragment list = waitListSettled(act);
        GridView grid = shownGrid(list).getRefreshableView();
        for (int i = 0; i < list.videoGridAdapter.getCount(); i++) {
            if (resourceId.equals(((VideoGridItem) list.videoGridAdapter.getItem(i)).resourceID)) {
                final int pos = i;
                grid.setSelection(pos);
                assertTrue("camera " + resourceId + " on screen", waitTicking(() -> onScreen(grid.getChildAt(pos - grid.getFirstVisiblePosition()))));
                grid.performItemClick(grid.getChildAt(pos - grid.getFirstVisiblePosition()), pos, pos);
                return;
            }
        }
        throw new AssertionError("camera " + resourceId + " not listed");
    }

    /** Waits until the device list is shown and its grid in view is laid out and no longer loading. */
    private static VideoFragment waitListSettled(Activity act) {
        VideoFragment list = tabs(act).videoFragmentDeviceList;
        assertTrue(waitTicking(() -> list.videoGridAdapter != null && list.videoGridAdapter.getCount() > 0
                && shownGrid(list).isLaidOut() && !shownGrid(list).isRefreshing()));
        return list;
    }

    private static PullToRefreshGridView shownGrid(VideoFragment list) {
        return list.gridView.getVisibility() == View.VISIBLE ? list.gridView : list.gridView2;
    }

    /**
     * Waits until the device list has settled (as tapCamera does) and the camera named is playing: the
     * second grid's load plays the first online camera again, after the first play may have been seen.
     */
    static void waitSettledPlaying(NewRealPlayActivity act, String name) {
        waitListSettled(act);
        waitPlaying(act, name);
    }

    /** A user's tap: clicks, then lets the looper run (ButterKnife ignores a second click in the same frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on a view where it shows: scrolled to (see reveal), wholly on screen, then tapped. */
    static void tapShown(View view) {
        reveal(view);
        assertTrue((view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()))
                + " on screen", onScreen(view));
        tap(view);
    }

    /** Whether the button stands in a wrapper of its own with its word, scrolled to where a user sees both. */
    static boolean showsItsWordInItsWrapper(View button) {
        ViewGroup wrap = (ViewGroup) button.getParent();
        reveal(wrap);
        View word = wrap.getChildAt(wrap.getChildAt(0) == button ? 1 : 0);
        return wrap.getChildCount() == 2 && onScreen(button) && word instanceof TextView && showsWord((TextView) word);
    }

    static JsonObject resource(String resourceId) {
        return StubServer.state().find("resources", "resourceId", resourceId);
    }

    static List<String> userList(String userId, String key) {
        return J.strings(StubServer.state().user(userId), key);
    }
}
