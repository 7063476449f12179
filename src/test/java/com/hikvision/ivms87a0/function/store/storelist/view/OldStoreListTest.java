/*
 * Hosts the old store-list fragment in a bare themed activity and checks it against figures
 * computed from the stub server's own state. The adapter must reach five stores, and the growth
 * text must hold exactly one ImageSpan arrow. That arrow's direction must agree with whether
 * today's traffic over user 1001's stores beats the same day a week earlier. A click on the first
 * store row must start StoreInfoAct with that store's id.
 */
package com.hikvision.ivms87a0.function.store.storelist.view;

import static com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowTest.pointsItsWay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storeinfo.view.StoreInfoAct;
import com.hikvision.ivms87a0.widget.pulltozoomlist.PullToZoomListViewEx2;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.J;
import server.State;
import server.StubServer;

/**
 * The old store-list tab lists the user's stores (storeList) under the flow of all stores
 * (flowChart), with an arrow pointing the way today's flow went against the same day last week,
 * and a store row opens the old store page with that store.
 */
public class OldStoreListTest extends SessionTestBase {

    /** Plays the part of the old home screen that held the tab. */
    public static class Host extends AppCompatActivity {
        /**
         * Applies AppTheme before super.onCreate, so the views inflated afterwards, including the
         * fragment's, are built under it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsStoresAndOpensTheStorePage() {
        loginAs("manager", "Manager123");
        Host host = launch(Host.class, null);
        FragmentChildStore tab = new FragmentChildStore();
        // commitNow adds the fragment synchronously, so its view exists by the time the test reads
        // from it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(waitFor(() -> tab.getAdapter().getCount() == 5));
        TextView today = (TextView) tab.getView().findViewById(R.id.shop_txtTodayValue);
        assertTrue(waitFor(() -> today.getText().length() > 0));
        State st = StubServer.state();
        List<String> stores = new ArrayList<>();
        // Collects the ids of every store the stub assigns to user 1001; these are the stores
        // whose traffic is summed.
        for (JsonObject s : st.storesOf(st.user("1001"))) stores.add(J.s(s, "storeId"));
        LocalDate day = st.today, weekBefore = day.minusDays(7);
        // rise is true only when today's total is strictly greater: 120 today against 120 a week
        // before gives false, so a tie must draw the falling arrow.
        boolean rise = st.traffic().inRange(stores, day, day) > st.traffic().inRange(stores, weekBefore, weekBefore);
        CharSequence growth = ((TextView) tab.getView().findViewById(R.id.shop_prePercent)).getText();
        ImageSpan[] arrow = ((Spanned) growth).getSpans(0, growth.length(), ImageSpan.class);
        // Exactly one image span must be present, so an arrow that is missing or drawn twice both
        // fail.
        assertEquals(1, arrow.length);
        assertTrue(growth + " points its way", pointsItsWay(arrow[0].getDrawable(), rise));

        ListView list = ((PullToZoomListViewEx2) tab.getView().findViewById(R.id.home_storePulltozoom)).getPullRootView();
        // List position 1 is clicked while the intent must carry adapter item 0, so the list's
        // positions run one ahead of the adapter's.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals(tab.getAdapter().getStoreByPosition(0).getStoreID(), next.getStringExtra("STORE_ID"));
    }
}
