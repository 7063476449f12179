package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import static com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowTest.dragHours;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * Period against period (Apps tab → PassengerChartAct, time page): yesterday against the day a
 * week before, for all the manager's stores; the two totals shown are the seed's visit counts of
 * those days, and the detail screen lists them hour by hour. Store against store: two stores picked,
 * their counts shown; each page's chart shows once scrolled to and follows a finger to other hours.
 */
public class PassengerCompareTest extends AppTestBase {

    @Test
    public void twoDaysAreComparedByTheirTotals() throws Exception {
        loginAs("manager", "Manager123");
        PassengerChartAct act = launch(PassengerChartAct.class, null);
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        View page = ((KeliuduibiFrgAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue("the page opens on days, ticked", ((RadioButton) page.findViewById(R.id.rb_day)).isChecked());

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
        assertTrue("the chart of the two days shows", chartShown(page.findViewById(R.id.chart_CCFlow)));
        // zoomed on an hour, it follows a finger to other hours and the page stays
        assertTrue(dragHours(act, (LineChart) page.findViewById(R.id.chart_CCFlow)) > 3);
        assertEquals(0, pager.getCurrentItem());

        // the detail list: per hour a title row and a row for each day (under the header)
        shadowOf(Looper.getMainLooper()).idle();
        inCurveColours(page, new int[][]{{R.id.date1Count, R.id.fang1, R.id.work_juxing}, {R.id.date2Count, R.id.fang2, R.id.week_juxing}});
        page.findViewById(R.id.detailedData).performClick();
        DetailDataAct detail = (DetailDataAct) follow(nextStarted(act));
        assertEquals(1 + 24 * 3, ((ListView) detail.findViewById(R.id.list)).getCount());
    }

    @Test
    public void twoStoresAreComparedOnAChartThatShows() throws Exception {
        loginAs("manager", "Manager123");
        PassengerChartAct act = launch(PassengerChartAct.class, null);
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        View page = ((KeliuduibiFrgAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue("the page opens on days, ticked", ((RadioButton) page.findViewById(R.id.rb_day)).isChecked());
        // yesterday, whole whatever the hour (today's counts are nought before opening time, and a nought hides its bar)
        page.findViewById(R.id.r4).performClick();
        PickDate.pick(StubServer.state().today.minusDays(1));
        // the first two stores of the picker in the first two slots
        for (int slot = 0; slot < 2; slot++) {
            page.findViewById(slot == 0 ? R.id.r1 : R.id.r2).performClick();
            Intent pick = nextStarted(act);
            Activity picker = follow(pick);
            ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listView)).getRefreshableView();
            assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) > 1));
            tapRow(list, slot);
            shadowOf(act).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        TextView count2 = (TextView) page.findViewById(R.id.storeData2Count);
        assertTrue(waitFor(() -> count2.getText().length() > 0));

        Button compare = (Button) page.findViewById(R.id.toChart);
        reveal(compare);
        assertTrue(showsOneLine(compare));
        assertTrue("the chart of the two stores shows", chartShown(page.findViewById(R.id.chart_CCFlow)));
        assertTrue(dragHours(act, (LineChart) page.findViewById(R.id.chart_CCFlow)) > 3);
        assertEquals(1, pager.getCurrentItem());
        inCurveColours(page, new int[][]{{R.id.storeData1Count, R.id.fang1, R.id.storeData1juxing}, {R.id.storeData2Count, R.id.fang2, R.id.storeData2juxing}});
    }

    /** Each legend square and count bar shows, sized, in the colour of the curve whose values add up to its count. */
    private static void inCurveColours(View page, int[][] rows) {
        LineData data = ((LineChart) page.findViewById(R.id.chart_CCFlow)).getData();
        for (int[] row : rows) {
            int total = Integer.parseInt(((TextView) page.findViewById(row[0])).getText().toString()), colour = 0;
            for (LineDataSet set : data.getDataSets()) {
                float sum = 0;
                for (Entry e : set.getYVals()) sum += e.getVal();
                if (Math.round(sum) == total) colour = set.getColor();
            }
            for (int i = 1; i < row.length; i++) {
                View v = page.findViewById(row[i]);
                assertTrue(v.isShown() && v.getHeight() > 0 && v.getBackground() instanceof ColorDrawable);
                assertEquals(colour, ((ColorDrawable) v.getBackground()).getColor());
            }
        }
    }

    /** Scrolled to, the chart stands whole on screen and at least a third of the screen high. */
    private static boolean chartShown(View chart) {
        reveal(chart);
        return onScreen(chart) && chart.getHeight() >= chart.getRootView().getHeight() / 3;
    }
}
