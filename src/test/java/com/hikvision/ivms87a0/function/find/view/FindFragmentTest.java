/*
 * Logs in from the start screen, switches the home screen to its Apps tab and checks which
 * activity each analytics tile starts, and which tiles a user without rights sees. appsTab and tap
 * idle the main looper before acting, so posted work finishes before a click, and tap reads the
 * Intent Robolectric records instead of opening the screen.
 */
package com.hikvision.ivms87a0.function.find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customercrowd.crowdstatus.CrowdStatusActivity;
import com.hikvision.ivms87a0.function.customerreception.CustomerReceptionActivity;
import com.hikvision.ivms87a0.function.find.view.keliuduibi.PassengerChartAct;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct;
import com.hikvision.ivms87a0.function.market_analisis.marketinganalysis.MarketingAnalysisActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Apps tab of the main screen: its analytics tiles open their screens; a user without the
 * reception and customer-group rights sees the sign-in tile where reception stood and no
 * customer-group tile.
 */
public class FindFragmentTest extends AppTestBase {

    private static Activity appsTab(String user, String pwd) throws Exception {
        Activity home = follow(loginAs(user, pwd));
        home.findViewById(R.id.home_tab_find).performClick();
        // Idling lets the tab switch finish its posted work before the tiles are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Intent tap(Activity home, int tile) {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        // getNextStartedActivity removes the Intent it returns, so each tap sees only its own; it
        // is null if the tile started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The message tile's word reads on one line beside its icon (real text measure). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void analyticsTilesOpenTheirScreens() throws Exception {
        Activity tab = appsTab("manager", "Manager123");
        TextView msg = (TextView) tab.findViewById(R.id.msg_item);
        assertTrue(showsOneLine(msg));
        Intent flow = tap(tab, R.id.passenger_flow);
        assertEquals(PassengerFlowAct.class.getName(), flow.getComponent().getClassName());
        // The passenger-flow tile must set ALL to true; the false default makes a missing extra
        // fail.
        assertTrue(flow.getBooleanExtra("ALL", false));
        assertEquals(PassengerChartAct.class.getName(), tap(tab, R.id.passenger_chart).getComponent().getClassName());
        assertEquals(CrowdStatusActivity.class.getName(), tap(tab, R.id.kequn).getComponent().getClassName());
        assertEquals(MarketingAnalysisActivity.class.getName(), tap(tab, R.id.yingxiao).getComponent().getClassName());
        assertEquals(CustomerReceptionActivity.class.getName(), tap(tab, R.id.customer_reception).getComponent().getClassName());
    }

    @Test
    public void withoutRightsNoReceptionNorCustomerGroups() throws Exception {
        Activity tab = appsTab("clerk", "Clerk123");
        ViewGroup firstLine = (ViewGroup) tab.findViewById(R.id.firstLine);
        // For the clerk the sign tile sits directly in the first line.
        assertEquals(firstLine, tab.findViewById(R.id.sign).getParent());
        // A null lookup means the reception tile is not in the view tree at all, while the
        // customer-group layout stays in the tree but is GONE.
        assertEquals(null, tab.findViewById(R.id.customer_reception));
        assertEquals(View.GONE, tab.findViewById(R.id.kequnLayout).getVisibility());
    }
}
