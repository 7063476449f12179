/*
 * Checks the home tab against the stub server's data, logging in as the manager before each test.
 * The number of cards is compared with the size of the server's modules table. The configure flow
 * is driven from the last card through to its commit, and afterwards the server's stored user
 * record must hold one module fewer. A language switch from the Mine tab is followed to a new main
 * screen, whose tab captions the tabs helper reads in a fixed order.
 */
package com.hikvision.ivms87a0.function.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.first.firstfrgconfig.FirstFrgConfigActivity;
import com.hikvision.ivms87a0.function.home.HomeAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * The home tab greets the user and shows one card per configured module (plus the customer
 * strip and the configure card); removing a module on the configure screen is saved.
 */
public class HomeDashboardTest extends SessionTestBase {


    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    @Test
    public void homeShowsConfiguredCards() {
        HomeAct home = launch(HomeAct.class, null);
        ViewGroup cards = (ViewGroup) home.findViewById(R.id.viewList);
        int modules = StubServer.state().t("modules").size();
        // One card per module plus two fixed extras, so three modules would give five children;
        // waitFor retries until the count matches, so cards still filling in after launch do not
        // fail the test.
        assertTrue(waitFor(() -> cards.getChildCount() == modules + 2));
        assertTrue(((TextView) home.findViewById(R.id.company)).getText().length() > 0);
        // the new-version badge beside the greeting says what it opens
        assertTrue(showsItsWord(home.findViewById(R.id.new_version)));
    }

    @Test
    public void removingAModuleIsSaved() throws Exception {
        HomeAct home = launch(HomeAct.class, null);
        ViewGroup cards = (ViewGroup) home.findViewById(R.id.viewList);
        assertTrue(waitFor(() -> cards.getChildCount() > 1));
        // The last child is taken as the configure card, and its L1 view opens the configure
        // screen.
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.L1).performClick();
        FirstFrgConfigActivity act = (FirstFrgConfigActivity) follow(nextStarted(home));
        ListView added = (ListView) act.findViewById(R.id.listView);
        // Waiting for child views as well as the adapter count makes sure row 0 exists before its
        // delete button is clicked.
        assertTrue(waitFor(() -> added.getAdapter().getCount() == 5 && added.getChildCount() > 0));
        added.getChildAt(0).findViewById(R.id.delete).performClick();
        // The adapter shrinks at once, before anything is committed.
        assertEquals(4, added.getAdapter().getCount());
        act.findViewById(R.id.commit).performClick();
        assertTrue(waitFor(act::isFinishing));
        // Reads the first users row as the manager's record, so the commit must have reached the
        // server state and not only the screen.
        JsonObject manager = StubServer.state().t("users").get(0);
        assertEquals(4, manager.getAsJsonArray("modules").size());
    }

    @Test
    public void tabsReadInTheChosenLanguage() throws Exception {
        HomeAct home = launch(HomeAct.class, null);
        assertEquals(Arrays.asList("Home", "To-do", "Apps", "Mine"), tabs(home));
        // From the Mine tab: its language row → 中文 restarts the main screen
        home.findViewById(R.id.home_tab_mine).performClick();
        home.findViewById(R.id.mine_changeLangugae).performClick();
        follow(nextStarted(home)).findViewById(R.id.R1).performClick();
        // The restarted main screen is taken from the application's queue of started activities.
        HomeAct zh = (HomeAct) follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Arrays.asList("首页", "待办", "应用", "我的"), tabs(zh));
    }

    /**
     * Reads each tab's caption from the first child of its group, in the order first, to-do, find,
     * mine.
     */
    private static List<String> tabs(HomeAct home) {
        List<String> out = new ArrayList<>();
        for (int id : new int[] {R.id.home_tab_first, R.id.home_tab_todo, R.id.home_tab_find, R.id.home_tab_mine}) {
            out.add(((TextView) ((ViewGroup) home.findViewById(id)).getChildAt(0)).getText().toString());
        }
        return out;
    }

}
