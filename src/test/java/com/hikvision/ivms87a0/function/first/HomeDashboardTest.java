package com.hikvision.ivms87a0.function.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import server.StubServer;

/**
 * B1: the home tab greets the user and shows one card per configured module (plus the customer
 * strip and the configure card); B2: removing a module on the configure screen is saved.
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
        assertTrue(waitFor(() -> cards.getChildCount() == modules + 2));
        assertTrue(((TextView) home.findViewById(R.id.company)).getText().length() > 0);
    }

    @Test
    public void removingAModuleIsSaved() throws Exception {
        HomeAct home = launch(HomeAct.class, null);
        ViewGroup cards = (ViewGroup) home.findViewById(R.id.viewList);
        assertTrue(waitFor(() -> cards.getChildCount() > 1));
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.L1).performClick();
        FirstFrgConfigActivity act = (FirstFrgConfigActivity) follow(nextStarted(home));
        ListView added = (ListView) act.findViewById(R.id.listView);
        assertTrue(waitFor(() -> added.getAdapter().getCount() == 5 && added.getChildCount() > 0));
        added.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(4, added.getAdapter().getCount());
        act.findViewById(R.id.commit).performClick();
        assertTrue(waitFor(act::isFinishing));
        JsonObject manager = StubServer.state().t("users").get(0);
        assertEquals(4, manager.getAsJsonArray("modules").size());
    }
}
