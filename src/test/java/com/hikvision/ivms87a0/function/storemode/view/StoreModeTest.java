/*
 * Drives the store-mode settings activity for store 2001 under Robolectric and checks the results
 * in two places: the stub server's state and the views as laid out. Each test logs in, launches
 * StoreModeConfigAllAct with STORE_ID 2001 and MODE 0, and then finds views either by id or by
 * walking the window's tree for ListViews with lists(). Server-side effects are checked by polling
 * StubServer.state() through waitFor, so the asserts wait for asynchronous saves and loads. Where
 * the words matter, a test runs once in English and again after switching Robolectric's qualifiers
 * to "zh", reading a newly launched activity.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.storemode.bean.ModeAdapterItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.J;
import server.StubServer;

/**
 * The defence settings of 南京路店 (2001), opened from the store page's "defence set" row.
 * Native graphics: texts take their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreModeTest extends SessionTestBase {


    /**
     * Logs in as manager before the launch so that the activity starts inside a session. MODE 0 is
     * the extra that eachModePageListsItsOwnSettings relies on to show mode 0's rows first.
     */
    private StoreModeConfigAllAct open() {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreModeConfigAllAct.class)
                .putExtra("STORE_ID", "2001").putExtra("MODE", 0);
        return launch(StoreModeConfigAllAct.class, intent);
    }

    /**
     * Depth-first walk that adds v itself when it is a ListView and then recurses into every child
     * of a ViewGroup. Lists are collected parent before child and in child-index order, including
     * lists nested inside other views or pagers.
     */
    private static void lists(View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<ListView> lists(StoreModeConfigAllAct act) {
        List<ListView> out = new ArrayList<>();
        // Starting at the decor view reaches every page the window holds, which can include pager
        // pages not currently visible; modeOfShownList filters those out.
        lists(act.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Waits for any list with more than one row, flips the switch of row 1 and confirms from the
     * menu. It then waits until the server holds, for that resource, mode and ability, the status
     * the item ended with.
     */
    @Test
    public void switchesAnAbilityOfTheIndoorMode() {
        StoreModeConfigAllAct act = open();
        assertTrue(waitFor(() -> {
            for (ListView l : lists(act)) if (l.getAdapter() != null && l.getAdapter().getCount() > 1) return true;
            return false;
        }));
        ListView list = null;
        // The loop keeps overwriting list, so the last matching list wins; the wait above
        // guarantees at least one, so list is not null here.
        for (ListView l : lists(act)) if (l.getAdapter() != null && l.getAdapter().getCount() > 1) list = l;
        ModeAdapterItem item = (ModeAdapterItem) list.getAdapter().getItem(1);
        // getView with a null convertView builds a fresh row for position 1, not the one shown in
        // the list; the test relies on that row's switch reaching the same adapter item.
        list.getAdapter().getView(1, null, list).findViewById(R.id.switchBtn).performClick();
        shadowOf(act).clickMenuItem(R.id.menu_confirm);

        String mode = String.valueOf(item.configMode), code = item.ablilityCode, rid = item.resourceId;
        // These values are read after the click and the confirm, so wanted is the status the
        // switch left on the item.
        int wanted = item.status;
        assertTrue(waitFor(() -> {
            // Finds the resource record by resourceId, then its modeStatus object, then the member
            // named by the mode as text, e.g. mode 0 reads modeStatus "0"; that member's value
            // under the ability code must equal wanted.
            com.google.gson.JsonObject ms = J.jo(J.jo(StubServer.state().find("resources", "resourceId", rid), "modeStatus"), mode);
            // The ms null check lets the wait keep polling while the record or mode entry is
            // missing. The -1 default is returned when the ability code is absent.
            return ms != null && J.i(ms, code, -1) == wanted;
        }));
    }

    /** The page tabs read their words, each on one line within its tab and wholly on screen (real text measure). */
    @Test
    public void pageTabsReadAndFitInBothLanguages() {
        // English is the default qualifier here; every pageTabs call also runs the bar and tab
        // layout checks before returning the words.
        assertEquals("Outdoor mode|Indoor mode", pageTabs(open()));
        // The Chinese labels are read from a newly opened activity created after the qualifier
        // change.
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("室外模式|室内模式", pageTabs(open()));
    }

    private static String pageTabs(StoreModeConfigAllAct act) {
        barTabsWhole(act);
        // Treats the first child of the tabs view as the strip with one TextView per tab; any
        // other child type throws ClassCastException and fails the test.
        ViewGroup strip = (ViewGroup) ((ViewGroup) act.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertTrue(onScreen(tab));
            assertEquals(1, tab.getLayout().getLineCount());
            // The single line must fit inside the width left after compound padding: e.g. width
            // 200 with 16 padding on each side allows a line of at most 168.
            assertTrue(tab.getLayout().getLineWidth(0) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
            // The words are joined with "|" in strip order, e.g. "Outdoor mode|Indoor mode".
            words.append(i > 0 ? "|" : "").append(tab.getText());
        }
        return words.toString();
    }

    /**
     * The bar's own tabs show on one line each, and the bar is no taller than they and its back square need (the
     * square's word takes no room of theirs).
     */
    private static void barTabsWhole(StoreModeConfigAllAct act) {
        ViewGroup bar = (ViewGroup) act.findViewById(R.id.toolBar1);
        for (int id : new int[]{R.id.shop_mode, R.id.shop_plan}) {
            TextView tab = (TextView) act.findViewById(id);
            // The tab's text is the assertion message, so a failure names the tab that left the
            // bar or wrapped.
            assertTrue(tab.getText() + "", inBar(bar, tab) && showsOneLine(tab));
        }
        // own starts at the radio group's bottom and rises to the lowest bottom among the bar's
        // direct ImageButton children, e.g. 48 and 56 give 56; the bar's height may not exceed it.
        int own = act.findViewById(R.id.shop_rgrp).getBottom();
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) own = Math.max(own, bar.getChildAt(i).getBottom());
        assertTrue(bar.getHeight() <= own);
    }

    /** The chosen tab's title is told from the other's, and both read on the bar (contrast at least 3:1). */
    private static void tabsRead(StoreModeConfigAllAct act, int chosen, int other) {
        // Assumes the toolbar's background is a ColorDrawable. calculateContrast below also needs
        // that colour to be opaque, otherwise it throws IllegalArgumentException.
        int bar = ((ColorDrawable) act.findViewById(R.id.toolBar1).getBackground()).getColor();
        int on = ((TextView) act.findViewById(chosen)).getCurrentTextColor();
        int off = ((TextView) act.findViewById(other)).getCurrentTextColor();
        // Different colours are what tell the chosen tab from the other.
        assertNotEquals(on, off);
        // calculateContrast gives the luminance ratio, from 1 for equal colours up to 21 for black
        // on white; both titles need at least 3.
        assertTrue(ColorUtils.calculateContrast(on, bar) >= 3);
        assertTrue(ColorUtils.calculateContrast(off, bar) >= 3);
    }

    @Test
    public void addsAndDeletesAlarmPlans() throws Exception {
        StoreModeConfigAllAct act = open();
        // Before any tap, the mode tab is the chosen one; after the plan tab's click the roles
        // swap.
        tabsRead(act, R.id.shop_mode, R.id.shop_plan);
        assertTrue(onScreen(act.findViewById(R.id.shop_plan)));
        act.findViewById(R.id.shop_plan).performClick();
        tabsRead(act, R.id.shop_plan, R.id.shop_mode);
        // Three rows are the master switch plus the store's two seeded plans at 08:30 and 22:00.
        assertTrue(waitFor(() -> act.findViewById(R.id.list_111) != null
                && ((ListView) act.findViewById(R.id.list_111)).getAdapter().getCount() == 3));
        ListView list = (ListView) act.findViewById(R.id.list_111);

        act.findViewById(R.id.RelativeLayout2).performClick();
        // The add row starts the plan editor; its started intent is handed to follow, and the
        // result is driven as a StoreModePlanConfig.
        StoreModePlanConfig config = (StoreModePlanConfig) follow(shadowOf(act).getNextStartedActivity());
        config.findViewById(R.id.time).performClick();
        // The time row opens a PopupWindow; the latest one the application shadow recorded holds
        // the TimePicker and its commit button.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TimePicker picker = (TimePicker) pop.getContentView().findViewById(R.id.timePic1);
        picker.setCurrentHour(6);
        picker.setCurrentMinute(45);
        pop.getContentView().findViewById(R.id.commit).performClick();
        shadowOf(config).clickMenuItem(R.id.menu_confirm);
        // Confirming must close the editor at once; the save itself is then awaited on the server.
        assertTrue(config.isFinishing());
        // Two seeded plans plus the new one make three server records for store 2001.
        assertTrue(waitFor(() -> StubServer.state().where("defencePlans", "storeId", "2001").size() == 3));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4));
        // row 0 is the master switch; the plans follow by time: 6:45 before 08:30 and 22:00
        assertEquals("6:45", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.time)).getText().toString());

        // Position 2 is 08:30 now that 6:45 sits at position 1, so long-clicking it targets the
        // 08:30 plan; the row view is passed as null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        // The deletion is awaited on the server: two plans remain, and none of them is at 08:30.
        assertTrue(waitFor(() -> StubServer.state().where("defencePlans", "storeId", "2001").size() == 2));
        assertEquals(0, StubServer.state().where("defencePlans", "defenceTime", "08:30").size());
    }

    @Test
    public void planScreensReadInChinese() throws Exception {
        // The qualifier is set before the first launch, so every screen in this test comes up in
        // Chinese.
        RuntimeEnvironment.setQualifiers("zh");
        StoreModeConfigAllAct act = open();
        act.findViewById(R.id.shop_plan).performClick();
        assertTrue(waitFor(() -> act.findViewById(R.id.list_111) != null
                && ((ListView) act.findViewById(R.id.list_111)).getAdapter().getCount() == 3));
        // The add row's first child carries its word; the editor's time and repeat rows are read
        // the same way.
        assertEquals("添加", word(act.findViewById(R.id.RelativeLayout2)));
        act.findViewById(R.id.RelativeLayout2).performClick();
        StoreModePlanConfig config = (StoreModePlanConfig) follow(shadowOf(act).getNextStartedActivity());
        assertEquals("时间", word(config.findViewById(R.id.time)));
        assertEquals("重复", word(config.findViewById(R.id.repeat)));
        config.findViewById(R.id.time).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The commit button of the time popup must read in Chinese as well.
        assertEquals("确定", ((TextView) pop.getContentView().findViewById(R.id.commit)).getText().toString());
    }

    /** The text of a row's first child. */
    private static String word(View row) {
        // Assumes the row is a ViewGroup whose first child is a TextView; any other shape throws
        // ClassCastException.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }


    /** In English and in 中文: the plans' repeat days, a new plan's, and the days the repeat screen offers. */
    @Test
    public void repeatDaysReadAsWeekdays() throws Exception {
        // open() here serves for its login; repeatDaysRead launches its own activity on each pass,
        // so each language is read from a fresh screen.
        open();
        repeatDaysRead("Every day", "Sun Mon Tue Wed Thu", "Mon Tue Wed Thu Fri Sat Sun");
        RuntimeEnvironment.setQualifiers("zh");
        repeatDaysRead("每天", "周日 周一 周二 周三 周四", "周一 周二 周三 周四 周五 周六 周日");
    }

    private void repeatDaysRead(String everyDay, String sundayToThursday, String offered) throws Exception {
        // Builds the same intent as open() but without logging in again, so both passes use the
        // session from the first call.
        StoreModeConfigAllAct act = launch(StoreModeConfigAllAct.class, new Intent(RuntimeEnvironment.getApplication(),
                StoreModeConfigAllAct.class).putExtra("STORE_ID", "2001").putExtra("MODE", 0));
        act.findViewById(R.id.shop_plan).performClick();
        assertTrue(waitFor(() -> act.findViewById(R.id.list_111) != null
                && ((ListView) act.findViewById(R.id.list_111)).getAdapter().getCount() == 3));
        ListView list = (ListView) act.findViewById(R.id.list_111);
        // 08:30 repeats "12345" (Sunday to Thursday), 22:00 all seven days
        assertEquals(sundayToThursday, text(list.getAdapter().getView(1, null, list), R.id.repeat));
        // Row 2 is the 22:00 plan, whose seven days must collapse into the single every-day
        // phrase.
        assertEquals(everyDay, text(list.getAdapter().getView(2, null, list), R.id.repeat));

        act.findViewById(R.id.RelativeLayout2).performClick();
        StoreModePlanConfig config = (StoreModePlanConfig) follow(shadowOf(act).getNextStartedActivity());
        // A new plan starts out repeating every day.
        assertEquals(everyDay, text(config.getWindow().getDecorView(), R.id.textRepeat));
        config.findViewById(R.id.repeat).performClick();
        StoreModePlanConfigRepeat days = (StoreModePlanConfigRepeat) follow(shadowOf(config).getNextStartedActivity());
        String read = "";
        // Reads the first child of week1 to week7 in id order, each prefixed with a space; trim
        // then drops the leading one, e.g. " Mon Tue" becomes "Mon Tue".
        for (int id : new int[] {R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7}) {
            read += " " + ((TextView) ((ViewGroup) days.findViewById(id)).getChildAt(0)).getText();
        }
        assertEquals(offered, read.trim());
    }

    private static String text(View in, int id) {
        // Trimmed so that spaces around the shown text do not affect the match.
        return ((TextView) in.findViewById(id)).getText().toString().trim();
    }

    /** Each mode page lists that mode's settings: Indoor (shown first for mode 0) mode 0's, Outdoor mode 1's. */
    @Test
    public void eachModePageListsItsOwnSettings() {
        // MODE 0 in the intent makes the Indoor page, holding mode 0 rows, the first one shown.
        StoreModeConfigAllAct act = open();
        assertTrue(waitFor(() -> modeOfShownList(act) == 0));
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // Moving the pager to page 0 without animation shows the Outdoor page, whose rows must all
        // be mode 1.
        assertTrue(waitFor(() -> modeOfShownList(act) == 1));
    }

    /** The config mode of every row of the list the user sees, or -1 if none is seen or the rows differ. */
    private static int modeOfShownList(StoreModeConfigAllAct act) {
        for (ListView l : lists(act)) {
            // Skips a list with no adapter or no rows, one not shown, or one with no part inside
            // the window; the last case keeps pager pages that are off screen out.
            if (l.getAdapter() == null || l.getAdapter().getCount() == 0 || !l.isShown() || !l.getGlobalVisibleRect(new Rect())) continue;
            int mode = ((ModeAdapterItem) l.getAdapter().getItem(0)).configMode;
            // Returns -1 as soon as any row's mode differs from row 0's, e.g. modes 0, 0, 1 give
            // -1.
            for (int i = 1; i < l.getAdapter().getCount(); i++) if (((ModeAdapterItem) l.getAdapter().getItem(i)).configMode != mode) return -1;
            // Only the first list that passes the checks is judged.
            return mode;
        }
        return -1;
    }
}
