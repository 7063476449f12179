package com.hikvision.ivms87a0.function.find.view.passengerflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Percent;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.chart.DetailedData;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.function.find.bean.DetailDataObj;
import com.hikvision.ivms87a0.function.find.bean.StorePaihangObj;
import com.hikvision.ivms87a0.function.find.view.data.PickDate;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.util.NumberUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.J;
import server.State;
import server.StubServer;

/**
 * Passenger flow of all the manager's stores (Apps tab → PassengerFlowAct "ALL"): yesterday's
 * total, its hourly detail list and the store ranking; one store's flow from its detail screen (PassengerFlowOnlyStoreAct):
 * the weekday and weekend averages of last month. Expected figures are the seed's visit
 * records (past days, so they are whole whatever the hour). Rule: the bottom ten list the quietest
 * store first.
 */
public class PassengerFlowTest extends AppTestBase {

    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    private static List<String> managerStores() {
        List<String> ids = new ArrayList<>();
        State st = StubServer.state();
        for (JsonObject s : st.storesOf(st.user("1001"))) ids.add(J.s(s, "storeId"));
        return ids;
    }

    @Test
    public void allStoresShowTotalAndRankingOfADay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowAct.class).putExtra("ALL", true);
        PassengerFlowAct act = launch(PassengerFlowAct.class, intent);
        State st = StubServer.state();
        LocalDate day = st.today.minusDays(1);
        List<String> stores = managerStores();
        int total = st.traffic().inRange(stores, day, day);

        View flow = act.keliutongjiFrg.getView(), rank = act.keliupaihangFrg.getView();
        TextView count = (TextView) flow.findViewById(R.id.chart_tvKL);
        ListView list = (ListView) rank.findViewById(R.id.list11);
        // today's figures first, then the user picks yesterday on both pages
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) flow.findViewById(R.id.scroll_view);
        assertTrue(waitFor(() -> count.getText().length() > 0 && !refresh.isRefreshing() && list.getAdapter().getCount() == stores.size()));
        flow.findViewById(R.id.chart_tvSelectTime).performClick();
        PickDate.pick(day);
        String expected = NumberUtil.format(total, 2);
        // the pick's refresh has ended with its reply (today's total may read the same)
        assertTrue(waitFor(() -> !refresh.isRefreshing() && expected.equals(count.getText().toString())));
        // the day's line chart, zoomed on an hour and tall enough to read, follows a finger to other hours and the page stays
        assertTrue(act.keliutongjiFrg.mFlowChartView.getHeight() >= 200);
        assertTrue(dragHours(act, act.keliutongjiFrg.mFlowChartView) > 3);
        assertEquals(0, act.viewPager.getCurrentItem());

        // the detail list: a title row and one row per hour (under the header)
        flow.findViewById(R.id.detailedData).performClick();
        Intent next = nextStarted(act);
        assertEquals(DetailedData.class.getName(), next.getComponent().getClassName());
        DetailedData detail = (DetailedData) follow(next);
        ListView hours = (ListView) detail.findViewById(R.id.listView);
        assertEquals(1 + 1 + 24, hours.getCount());
        // the row of 08:00～09:00 shows the visitors counted in that hour
        int eight = 0;
        for (String id : stores) eight += st.traffic().in(id, day, 8);
        int pos = -1;
        for (int i = 0; i < hours.getCount(); i++) {
            Object row = hours.getItemAtPosition(i);
            if (row instanceof DetailDataObj && "08:00～09:00".equals(((DetailDataObj) row).time)) pos = i;
        }
        assertTrue(pos >= 0);
        hours.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View row = hours.getChildAt(pos - hours.getFirstVisiblePosition());
        assertEquals("08:00～09:00", ((TextView) row.findViewById(R.id.detail_time)).getText().toString());
        assertEquals(String.valueOf(eight), ((TextView) row.findViewById(R.id.detail_data)).getText().toString());
        assertTrue(onScreen(row.findViewById(R.id.detail_data)));

        // the ranking page lists the stores, busiest first
        String busiest = null;
        int max = -1;
        for (String id : stores) {
            int n = st.traffic().inRange(Collections.singletonList(id), day, day);
            if (n > max) { max = n; busiest = J.s(st.store(id), "storeName"); }
        }
        // the picked day's rows are new objects (today's top may read the same)
        Object todaysTop = list.getAdapter().getItem(0);
        rank.findViewById(R.id.chart_tvSelectTime).performClick();
        PickDate.pick(day);
        final int top = max;
        assertTrue(waitFor(() -> list.getAdapter().getCount() == stores.size() && list.getAdapter().getItem(0) != todaysTop
                && ((StorePaihangObj) list.getAdapter().getItem(0)).defen == top));
        assertEquals(busiest, ((StorePaihangObj) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void oneStoreShowsTheAveragesOfAMonth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowOnlyStoreAct.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店").putExtra("STORE_IS_STORE", true);
        PassengerFlowOnlyStoreAct act = launch(PassengerFlowOnlyStoreAct.class, intent);
        State st = StubServer.state();
        View page = act.keliuzhoutongjiFrg.getView();
        TextView work = (TextView) page.findViewById(R.id.workTExt);
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) page.findViewById(R.id.scroll_view);
        assertTrue(waitFor(() -> work.getText().length() > 0 && !refresh.isRefreshing()));
        // month view, then a day of last month: the page shows that month by weekday
        page.findViewById(R.id.rb_month).performClick();
        assertTrue(waitFor(() -> !refresh.isRefreshing()));
        page.findViewById(R.id.chart_tvSelectTime).performClick();
        LocalDate month = st.today.minusMonths(1).withDayOfMonth(1);
        PickDate.pick(month);
        int workSum = 0, weekendSum = 0;
        for (LocalDate d = month; d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
            int n = st.traffic().inDay("2001", d);
            if (d.getDayOfWeek().getValue() <= 5) workSum += n; else weekendSum += n;
        }
        String workAvg = "" + Math.round(workSum / 5.0), weekendAvg = "" + Math.round(weekendSum / 2.0);
        // the pick's refresh has ended with its reply (this month's average may read the same)
        assertTrue(waitFor(() -> !refresh.isRefreshing() && workAvg.equals(work.getText().toString())));
        assertEquals(weekendAvg, ((TextView) page.findViewById(R.id.weekTExt)).getText().toString());
        assertEquals("南京路店", ((TextView) act.findViewById(R.id.toolBar_title)).getText().toString());
    }

    @Test
    public void bottomTenListsTheQuietestStoreFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowAct.class).putExtra("ALL", true);
        PassengerFlowAct act = launch(PassengerFlowAct.class, intent);
        State st = StubServer.state();
        LocalDate day = st.today.minusDays(1);
        List<String> stores = managerStores();
        View rank = act.keliupaihangFrg.getView();
        ListView list = (ListView) rank.findViewById(R.id.list11);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == stores.size()));
        // the picked day's rows are new objects (today's first row may read the same)
        Object todays = list.getAdapter().getItem(0);
        rank.findViewById(R.id.chart_tvSelectTime).performClick();
        PickDate.pick(day);
        int least = quietest(stores, day);
        rank.findViewById(R.id.ltop10).performClick();

        assertTrue(waitFor(() -> list.getAdapter().getItem(0) != todays && ((StorePaihangObj) list.getAdapter().getItem(0)).defen == least));
        for (int i = 1; i < stores.size(); i++) {
            assertTrue(((StorePaihangObj) list.getAdapter().getItem(i - 1)).defen <= ((StorePaihangObj) list.getAdapter().getItem(i)).defen);
        }
    }

    @Test
    public void cancelledPickerKeepsThePickedDay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowAct.class).putExtra("ALL", true);
        PassengerFlowAct act = launch(PassengerFlowAct.class, intent);
        State st = StubServer.state();
        LocalDate day = st.today.minusDays(1);
        List<String> stores = managerStores();
        View rank = act.keliupaihangFrg.getView();
        ListView list = (ListView) rank.findViewById(R.id.list11);
        TextView time = (TextView) rank.findViewById(R.id.chart_tvSelectTime);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == stores.size()));
        Object todays = list.getAdapter().getItem(0);
        time.performClick();
        PickDate.pick(day);
        assertTrue(waitFor(() -> list.getAdapter().getItem(0) != todays));
        String picked = time.getText().toString();
        // the user opens the picker again and cancels it; bottom ten then lists the picked day's stores
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.chain_time_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int least = quietest(stores, day);
        Object before = list.getAdapter().getItem(0);
        rank.findViewById(R.id.ltop10).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItem(0) != before && ((StorePaihangObj) list.getAdapter().getItem(0)).defen == least));
        assertEquals(picked, time.getText().toString());
    }

    @Test
    public void swipingBackToTheFirstPageMarksItsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowOnlyStoreAct.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店").putExtra("STORE_IS_STORE", true);
        PassengerFlowOnlyStoreAct act = launch(PassengerFlowOnlyStoreAct.class, intent);
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        // the user swipes to the second page and back: the first tab is marked again
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.t33).isShown() && !act.findViewById(R.id.t11).isShown());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.t11).isShown() && !act.findViewById(R.id.t33).isShown());
        // and a tap on the last tab moves to its page
        act.findViewById(R.id.r3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void allAreasPickedShowsItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowAct.class).putExtra("ALL", true);
        PassengerFlowAct act = launch(PassengerFlowAct.class, intent);
        // the user taps the title and picks "all areas" in the selection screen
        act.findViewById(R.id.title).performClick();
        Intent select = nextStarted(act);
        shadowOf(act).receiveResult(select, SelectKey.RESULT_CODE, new Intent().putExtra("NodeName", act.getString(R.string.paccenger_all_qyu))
                .putExtra("isQuyu", true).putExtra("NodeId", "-1"));
        Activity next = follow(nextStarted(act));
        assertEquals(act.getString(R.string.stringValue151), ((TextView) next.findViewById(R.id.toolBar_title)).getText().toString());
    }

    /** The fewest visitors any of the stores had on the day. */
    private static int quietest(List<String> stores, LocalDate day) {
        int min = Integer.MAX_VALUE;
        for (String id : stores) min = Math.min(min, StubServer.state().traffic().inRange(Collections.singletonList(id), day, day));
        return min;
    }

    /**
     * Drags a finger across a zoomed line chart as a user does, through the window (so the page's
     * ViewPager sees the touch first), toward the side with more hours to show; returns how many
     * hours (x steps) the chart's visible range moved.
     */
    public static float dragHours(Activity act, BarLineChartBase<?> chart) {
        reveal(chart);
        // drawn as the screen shows it (the chart lays out its content as it draws)
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        ViewPortHandler port = chart.getViewPortHandler();
        float before = port.getViewStart();
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        float left = at[0] + port.contentLeft() + 2, right = at[0] + port.contentRight() - 2, y = at[1] + chart.getHeight() / 2f;
        // a finger moving left shows later hours
        float from = before < 0.5f ? right : left, to = before < 0.5f ? left : right, step = Math.signum(to - from) * 4;
        long down = SystemClock.uptimeMillis();
        act.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        float x = from;
        for (int i = 1; Math.abs(to - x) > 4; i++) {
            x += step;
            act.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        act.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return Math.abs(port.getViewStart() - before) * (chart.getData().getXValCount() - 1);
    }

    /**
     * Whether the arrow's art is one solid shape pointing up for a rise or down for a fall (narrow at
     * its head, wide at its foot), in the colour the app gives a rise (green) or a fall (red).
     */
    public static boolean pointsItsWay(Drawable arrow, boolean rise) {
        Bitmap art = ((BitmapDrawable) arrow).getBitmap();
        int w = art.getWidth(), h = art.getHeight(), head = rise ? h / 4 : h * 3 / 4, foot = h - head;
        int colour = ContextCompat.getColor(RuntimeEnvironment.getApplication(), rise ? R.color.mColor_green : R.color.mColor_red);
        return art.getPixel(w / 2, head) == colour && Color.alpha(art.getPixel(w / 6, head)) == 0 && art.getPixel(w / 6, foot) == colour;
    }

    /**
     * The day's and the month's bar charts in English draw each bar's label (real text measure) and
     * above it the count or growth rate the page prepared, with its arrow: up (a rise) where the
     * first bar's count is above the bar's, down (a fall) where below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayAndMonthBarsAreAllLabelledInEnglish() {
        RuntimeEnvironment.setQualifiers("en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerFlowAct.class).putExtra("ALL", true);
        PassengerFlowAct act = launch(PassengerFlowAct.class, intent);
        BarChart bars = (BarChart) act.keliutongjiFrg.getView().findViewById(R.id.fourth_chart);
        for (String first : new String[] {"Today", "This month"}) {
            if (!first.equals("Today")) {
                act.keliutongjiFrg.getView().findViewById(R.id.rb_month).performClick();
            }
            assertTrue(waitFor(() -> bars.getData() != null && bars.getData().getXValCount() == 3 && bars.getWidth() > 0
                    && first.equals(bars.getData().getXVals().get(0))));
            List<String> drawn = new ArrayList<>();
            int[] arrows = {0};
            bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                }

                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                    arrows[0]++;
                }
            });
            for (String label : bars.getData().getXVals()) {
                assertTrue(label + " drawn", drawn.contains(label));
            }
            int withArrow = 0;
            List<BarEntry> values = bars.getData().getDataSetByIndex(0).getYVals();
            for (BarEntry e : values) {
                Percent p = (Percent) e.getData();
                assertTrue(p.percent + " drawn", drawn.contains(p.percent));
                if (p.arrow != null) {
                    withArrow++;
                    assertTrue(p.percent + " points its way", pointsItsWay(p.arrow, values.get(0).getVal() > e.getVal()));
                }
            }
            assertTrue(withArrow > 0);
            assertEquals(withArrow, arrows[0]);
        }
    }
}
