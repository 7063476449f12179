package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.view.data.PickDate;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.J;
import server.State;
import server.StubServer;

/**
 * H3 period against period (Apps tab → PassengerChartAct, time page): yesterday against the day a
 * week before, for all the manager's stores; the two totals shown are the seed's visit counts of
 * those days, and the detail screen lists them hour by hour.
 */
public class PassengerCompareTest extends AppTestBase {

    @Test
    public void twoDaysAreComparedByTheirTotals() throws Exception {
        loginAs("manager", "Manager123");
        PassengerChartAct act = launch(PassengerChartAct.class, null);
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        View page = ((KeliuduibiFrgAdapter) pager.getAdapter()).getItem(0).getView();

        State st = StubServer.state();
        LocalDate day = st.today.minusDays(1), other = st.today.minusDays(8);
        page.findViewById(R.id.r1).performClick();
        PickDate.pick(day);
        page.findViewById(R.id.r2).performClick();
        PickDate.pick(other);

        List<String> stores = new ArrayList<>();
        for (JsonObject s : st.storesOf(st.user("1001"))) stores.add(J.s(s, "storeId"));
        String first = "" + st.traffic().inRange(stores, day, day);
        String then = "" + st.traffic().inRange(stores, other, other);
        TextView count1 = (TextView) page.findViewById(R.id.date1Count);
        assertTrue(waitFor(() -> first.equals(count1.getText().toString())));
        assertEquals(then, ((TextView) page.findViewById(R.id.date2Count)).getText().toString());

        // the detail list: per hour a title row and a row for each day (under the header)
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.detailedData).performClick();
        DetailDataAct detail = (DetailDataAct) follow(nextStarted(act));
        assertEquals(1 + 24 * 3, ((ListView) detail.findViewById(R.id.list)).getCount());
    }
}
