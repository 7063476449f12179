/*
 * Robolectric tests drive the store picker, its name search and the store-or-area picker against
 * the stub server, each starting from a logged-in session and polling with waitFor until server
 * data reaches the views. The assertions then check result intents, started activities and what
 * the views show. The small helpers unwrap pull-to-refresh lists, find the area fragment's column
 * container, and measure text contrast of tabs and area rows. Tests that move from the picker into
 * a second screen read the intent the picker started and follow it, so that screen must already
 * have been started when they ask.
 */
package com.hikvision.ivms87a0.function.selectstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The store picker (SelectStoreListAct with its list fragment), the name search it opens
 * for the home search bar (type 6), and the area tab of the store-or-area picker.
 */
public class SelectStoreTest extends SessionTestBase {

    /**
     * PullToRefreshListView wraps a plain ListView; the adapter and the row children that rowCount
     * and tapRow work on belong to that inner view.
     */
    private static ListView rows(PullToRefreshListView list) {
        return list.getRefreshableView();
    }

    private static android.view.ViewGroup columns(SelectStoreListAndQuyuAct act) {
        // The fragment is looked up by its simple class name as tag, so this returns null until
        // the fragment is added and has inflated its view; callers therefore poll columns(act) !=
        // null inside waitFor instead of calling it once.
        android.support.v4.app.Fragment f = act.getSupportFragmentManager().findFragmentByTag(SelectQuyuListNewFrg.class.getSimpleName());
        return f == null || f.getView() == null ? null : (android.view.ViewGroup) f.getView().findViewById(R.id.linearLayout_listView);
    }

    /** Both tab titles read on their own backgrounds (contrast at least 3:1), and the chosen tab's differs. */
    private static void tabsRead(SelectStoreListAndQuyuAct act) {
        int[] bg = new int[2];
        int i = 0;
        for (int id : new int[]{R.id.mendian, R.id.quyu}) {
            TextView tab = (TextView) act.findViewById(id);
            // The tab background must be a BitmapDrawable, and its top-left pixel stands for the
            // whole background; any other drawable type fails here with a ClassCastException.
            bg[i] = ((BitmapDrawable) tab.getBackground()).getBitmap().getPixel(0, 0);
            // i++ runs after the colour is stored, so bg[0] is the store tab and bg[1] the area
            // tab.
            assertTrue(ColorUtils.calculateContrast(tab.getCurrentTextColor(), bg[i++]) >= 3);
        }
        // The chosen tab is told apart only by background colour, so two equal sampled pixels fail
        // the check.
        assertTrue(bg[0] != bg[1]);
    }

    /** Each area row's name reads on its row's background (its own, else its column's): contrast at least 3:1. */
    private static void rowsRead(android.view.ViewGroup cols) {
        // Counts every row checked in every column, so the final assertion stops the method from
        // passing with nothing checked.
        int rows = 0;
        for (int c = 0; c < cols.getChildCount(); c++) {
            ListView col = (ListView) cols.getChildAt(c);
            assertTrue(waitFor(() -> col.getChildCount() > 0));
            // Each column's background must be a ColorDrawable; it is the fallback for rows
            // without a colour of their own.
            int colBg = ((ColorDrawable) col.getBackground()).getColor();
            for (int r = 0; r < col.getChildCount(); r++, rows++) {
                android.view.View row = col.getChildAt(r).findViewById(R.id.R1);
                // A row whose background is missing or not a plain colour is measured against its
                // column; for example, a row with no background in a white column is checked
                // against white.
                int bg = row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : colBg;
                TextView name = (TextView) row.findViewById(R.id.name);
                // The message carries the row's name, so a failure names the row that failed.
                assertTrue(name.getText() + " on its row", ColorUtils.calculateContrast(name.getCurrentTextColor(), bg) >= 3);
            }
        }
        assertTrue(rows > 0);
    }

    @Test
    public void pickerReturnsTheTappedStore() {
        loginAs("manager", "Manager123");
        SelectStoreListAct act = launch(SelectStoreListAct.class, null);
        ListView list = rows((PullToRefreshListView) act.findViewById(R.id.listView));
        // The manager sees five stores here; row 1 is the one the next assertions expect, 2002
        // named 陆家嘴店.
        assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) == 5));

        tapRow(list, 1);
        // No waiting is needed: the tap finishes the picker and sets its result right away.
        assertTrue(act.isFinishing());
        assertEquals(SelectKey.RESULT_CODE, shadowOf(act).getResultCode());
        assertEquals("2002", shadowOf(act).getResultIntent().getStringExtra("NodeId"));
        assertEquals("陆家嘴店", shadowOf(act).getResultIntent().getStringExtra("NodeName"));
    }

    @Test
    public void areaStoreListNamesItsCloseAndFilter() throws Exception {
        loginAs("manager", "Manager123");
        SelectStoreListAct picker = launch(SelectStoreListAct.class, null);
        // the picker's back, search and filter squares each show their own word
        View search = picker.findViewById(R.id.sousuo), filterAreas = picker.findViewById(R.id.saixuan);
        assertTrue(showsItsWord(picker.findViewById(R.id.back)) && showsItsWord(search) && showsItsWord(filterAreas));
        // Both squares may show a word, but the two words must differ so they cannot be mistaken
        // for each other.
        assertNotEquals(wordOf(search).getText().toString(), wordOf(filterAreas).getText().toString());
        filterAreas.performClick();
        android.view.ViewGroup cols = (android.view.ViewGroup) picker.findViewById(R.id.linearLayout_listView);
        assertTrue(waitFor(() -> cols.getChildCount() == 2));
        // "all" of the first area opens its store list
        ((ListView) cols.getChildAt(1)).performItemClick(null, 0, 0);
        // The cast requires that the tap on "all" started the area store list screen.
        StoreSaiXunListAct list = (StoreSaiXunListAct) follow(nextStarted(picker));
        // its two squares do different things and each shows its own word
        View close = list.findViewById(R.id.ivClose), filter = list.findViewById(R.id.saixuan);
        assertTrue(showsItsWord(close) && showsItsWord(filter));
        assertNotEquals(wordOf(close).getText().toString(), wordOf(filter).getText().toString());
        filter.performClick();
        // The filter panel is shown through the main looper, so it is idled before asking whether
        // the panel is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(list.findViewById(R.id.linearLayout_saixuan)));
        close.performClick();
        // Closing the store list must finish the picker under it as well, not only itself.
        assertTrue(list.isFinishing() && picker.isFinishing());
    }

    @Test
    public void nameSearchOpensTheStoreAndRemembersIt() throws Exception {
        loginAs("manager", "Manager123");
        // Type 6 makes the picker start the name search at once, which the next line reads from
        // the started intents.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectStoreListAct.class).putExtra("type", 6);
        SelectStoreListAct picker = launch(SelectStoreListAct.class, start);
        SelectStoreByNameAct search = (SelectStoreByNameAct) follow(shadowOf(picker).getNextStartedActivity());

        EditText edit = (EditText) search.findViewById(R.id.edit);
        assertTrue(showsItsWord(search.findViewById(R.id.search_ivVoice)));
        edit.setText("西湖");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = rows((PullToRefreshListView) search.findViewById(R.id.listView));
        assertTrue(waitFor(() -> rowCount(found) == 1));
        tapRow(found, 0);

        Intent detail = shadowOf(picker).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2003", detail.getStringExtra("STORE_ID"));

        // A fresh search screen must show the search just made as history.
        SelectStoreByNameAct again = launch(SelectStoreByNameAct.class, null);
        ListView history = (ListView) again.findViewById(R.id.listView2);
        // The list has header views, so the raw count includes them; only the wrapped adapter's
        // count of exactly 1 shows one remembered search, not a duplicate.
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() >= 1));
        assertEquals(1, ((android.widget.HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void areaTabReturnsTheChosenArea() {
        loginAs("manager", "Manager123");
        SelectStoreListAndQuyuAct act = launch(SelectStoreListAndQuyuAct.class, null);
        tabsRead(act);
        // back, search and filter say what they do
        assertTrue(showsItsWord(act.findViewById(R.id.back)) && showsItsWord(act.findViewById(R.id.sousuo))
                && showsItsWord(act.findViewById(R.id.saixuan)));
        act.findViewById(R.id.quyu).performClick();
        // Checked again after switching, so the chosen-tab colour has moved to the area tab and
        // both titles still read.
        tabsRead(act);
        assertTrue(waitFor(() -> columns(act) != null && columns(act).getChildCount() == 2));
        android.view.ViewGroup cols = columns(act);
        ListView areas = (ListView) cols.getChildAt(1);
        // row 0 of the second column is "all" of 华东区, then its sub-areas 上海 and 杭州
        assertEquals(3, areas.getAdapter().getCount());
        // Position 1 is 上海, and tapping it adds a third column with 上海's own rows.
        areas.performItemClick(null, 1, 1);
        // The result is deliberately not checked; the condition is already true.
        waitFor(() -> true);
        // the chosen 上海 and the other rows read on the two columns' backgrounds
        rowsRead(cols);
        ListView shanghai = (ListView) cols.getChildAt(2);
        shanghai.performItemClick(null, 0, 0);
        waitFor(() -> true);

        assertTrue(act.isFinishing());
        // The result must mark the choice as an area with isQuyu, not as a store.
        assertEquals("11", shadowOf(act).getResultIntent().getStringExtra("NodeId"));
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("isQuyu", false));
    }

    @Test
    public void areaTabBackGoesBack() {
        loginAs("manager", "Manager123");
        SelectStoreListAndQuyuAct act = launch(SelectStoreListAndQuyuAct.class, null);
        View search = act.findViewById(R.id.sousuo);
        Rect was = new Rect(), back = new Rect(), now = new Rect();
        // Search's place before the tab switch, compared below once the area tab has replaced
        // Filter.
        search.getGlobalVisibleRect(was);
        act.findViewById(R.id.quyu).performClick();
        // with Filter gone Search keeps its place, apart from Back, and a tap on Back goes back
        assertTrue(waitFor(() -> columns(act) != null && columns(act).getChildCount() == 2
                && act.findViewById(R.id.back).getGlobalVisibleRect(back) && search.getGlobalVisibleRect(now)
                && now.equals(was) && !Rect.intersects(back, now)));
        View window = act.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A real down and up at Back's centre go through the window rather than performClick, so
        // the tap reaches whichever view actually lies at that point on screen.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, back.exactCenterX(), back.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, back.exactCenterX(), back.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Back must finish the screen without starting anything else.
        assertTrue(act.isFinishing() && shadowOf(act).getNextStartedActivity() == null);
    }

    /**
     * The area store list's filter: its first column lists the root's areas once (上海, 杭州), and after
     * 杭州 is chosen and its header tapped, a pull down reloads 杭州's stores, not the first area's.
     */
    @Test
    public void areaStoreListKeepsTheChosenArea() throws Exception {
        loginAs("manager", "Manager123");
        SelectStoreListAct picker = launch(SelectStoreListAct.class, null);
        picker.findViewById(R.id.saixuan).performClick();
        android.view.ViewGroup pickerCols = (android.view.ViewGroup) picker.findViewById(R.id.linearLayout_listView);
        assertTrue(waitFor(() -> pickerCols.getChildCount() == 2));
        ((ListView) pickerCols.getChildAt(1)).performItemClick(null, 0, 0);
        StoreSaiXunListAct act = (StoreSaiXunListAct) follow(nextStarted(picker));
        PullToRefreshListView list = (PullToRefreshListView) act.findViewById(R.id.listView);
        // 上海: 南京路店, 徐家汇店 and 陆家嘴店 of 浦东新区
        assertTrue(waitFor(() -> rowCount(rows(list)) == 3));

        act.findViewById(R.id.saixuan).performClick();
        android.view.ViewGroup cols = (android.view.ViewGroup) act.findViewById(R.id.linearLayout_listView);
        ListView first = (ListView) cols.getChildAt(0);
        // The root's areas appear once, 上海 and 杭州, so a count above 2 means repeated entries.
        assertEquals(2, first.getAdapter().getCount());
        first.performItemClick(null, 1, 1);
        android.view.ViewGroup headers = (android.view.ViewGroup) act.findViewById(R.id.linear12);
        // Choosing an area appends its header as the last child of the header row.
        TextView hangzhou = (TextView) headers.getChildAt(headers.getChildCount() - 1);
        assertEquals("杭州", hangzhou.getText().toString());
        hangzhou.performClick();
        // 杭州: 西湖店 and 滨江店
        assertTrue(waitFor(() -> rowCount(rows(list)) == 2 && !list.isRefreshing()));
        list.setRefreshing();
        assertTrue(waitFor(() -> !list.isRefreshing()));
        // The pull down must reload the chosen 杭州's two stores, not the three stores of the first
        // area.
        assertEquals(2, rowCount(rows(list)));
    }

    /** The area tab's areas arriving after the screen was turned (its old view gone) are dropped, not a crash. */
    @Test
    public void areaTabSurvivesTurningBeforeTheAreasArrive() {
        loginAs("manager", "Manager123");
        SelectStoreListAndQuyuAct act = launch(SelectStoreListAndQuyuAct.class, null);
        org.robolectric.android.controller.ActivityController<?> host = controllerOf(act);
        // The tap and the recreate happen while holding the lock on the stub server's state
        // object, so server code that synchronizes on that object cannot answer until the old view
        // is gone.
        synchronized (server.StubServer.state()) {
            act.findViewById(R.id.quyu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            host.recreate();
        }
        // After recreate the controller holds the new activity instance; the old one is no longer
        // used.
        SelectStoreListAndQuyuAct turned = (SelectStoreListAndQuyuAct) host.get();
        assertTrue(waitFor(() -> columns(turned) != null && columns(turned).getChildCount() == 2));
        // Lets late callbacks run on the main looper; the test passes when none of them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
