package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.customerdetail.CustomerdetailActivity;
import com.hikvision.ivms87a0.function.customercrowd.view.CalendarActivity;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.J;
import server.State;
import server.StubServer;
import server.Traffic;

/**
 * Customer groups (Apps tab → CrowdStatusActivity): the count of face captures in the manager's
 * stores today, then yesterday, then on the returning-customers tab the number of people seen
 * yesterday who had come before, handed on to the customer-group detail screen.
 */
public class CrowdStatusTest extends AppTestBase {


    @Test
    public void visitorsOfADayThenReturningCustomers() throws Exception {
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        State st = StubServer.state();
        List<String> stores = new ArrayList<>();
        for (JsonObject s : st.storesOf(st.user("1001"))) stores.add(J.s(s, "storeId"));
        TextView count = (TextView) act.findViewById(R.id.keliu_count);
        int today = st.traffic().faces(stores, st.today, st.today).size();
        String shown = today == 0 ? "- -" : "" + today;
        assertTrue(waitFor(() -> shown.equals(count.getText().toString())));
        assertEquals("All", text(act, R.id.crowd_status_all));
        // back says its word, readable on the white bar
        View up = act.findViewById(R.id.toolbar_left);
        assertTrue(showsItsWord(up) && ColorUtils.calculateContrast(wordOf(up).getCurrentTextColor(),
                ((ColorDrawable) act.findViewById(R.id.mToolbar).getBackground()).getColor()) >= 4.5);

        // yesterday's reply is a new summary (today's count may already read the same figure)
        FetchFaceResObj todays = act.fetchFaceResObj;
        act.findViewById(R.id.crowd_status_yesterday).performClick();
        List<Traffic.Face> faces = st.traffic().faces(stores, st.today.minusDays(1), st.today.minusDays(1));
        String all = "" + faces.size();
        assertTrue(waitFor(() -> act.fetchFaceResObj != todays && all.equals(count.getText().toString())));
        // the sex shares read as words (in the host's language, English), not as their names (yesterday's: today
        // may have no visitor yet, and then the shares show no figure)
        assertTrue(text(act, R.id.crowd_status_nan).startsWith("Male "));
        assertTrue(text(act, R.id.crowd_status_nv).startsWith("Female "));

        Set<String> returning = new HashSet<>();
        for (Traffic.Face f : faces) if (f.visitNo > 1 || st.traffic().userType(f) == 4) returning.add(f.personId);
        act.findViewById(R.id.crowd_status_return).performClick();
        String back = "" + returning.size();
        // the returning-customers reply (the only one that sets crowdOtherRes), not yesterday's count
        assertTrue(waitFor(() -> act.crowdOtherRes != null && back.equals(count.getText().toString())));

        // the detail screen gets the figures with the intent
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.toolbar_right_tv).performClick();
        Intent next = nextStarted(act);
        assertEquals(CustomerdetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = follow(next);
        assertEquals(back, ((TextView) detail.findViewById(R.id.count)).getText().toString());
        // with the rows of visits per customer one under another
        assertTrue(waitFor(() -> stacked((ViewGroup) detail.findViewById(R.id.to_store_ci))));
    }

    @Test
    public void detailShowsTheOtherHoursByItsMoreButton() throws Exception {
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        assertTrue(waitFor(() -> act.x_custom.size() > 5 && act.fetchFaceResObj != null));
        // yesterday's visitors (before opening time today has none, and the detail then lists no hours)
        FetchFaceResObj todays = act.fetchFaceResObj;
        act.findViewById(R.id.crowd_status_yesterday).performClick();
        assertTrue(waitFor(() -> act.fetchFaceResObj != todays && act.fetchFaceResObj.getData().getTotalnum() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.toolbar_right_tv).performClick();
        Activity detail = follow(nextStarted(act));
        ViewGroup hours = (ViewGroup) detail.findViewById(R.id.custom_count_L);
        assertTrue(waitFor(() -> hours.getChildCount() == 5));
        // "more" under the first five hours shows its word; tapped, the other hours come and the button goes with its word
        View more = detail.findViewById(R.id.all_to_store_L_more);
        reveal(more);
        assertTrue(showsItsWord(more));
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.x_custom.size(), hours.getChildCount());
        assertTrue(!onScreen(wordOf(more)));
    }

    /** On the returning-customers tab 23 visits of 20 people read as 1.2 store visits each (1.15, half up). */
    @Test
    public void averageVisitsRoundHalfUp() throws Exception {
        State st = StubServer.state();
        List<String> stores = new ArrayList<>();
        for (JsonObject s : st.storesOf(st.user("1001"))) stores.add(J.s(s, "storeId"));
        st.traffic().faces.removeIf(f -> stores.contains(f.storeId) && f.time.toLocalDate().equals(st.today));
        for (int i = 0; i < 23; i++) {
            Traffic.Face f = new Traffic.Face();
            f.row = "R" + i;
            f.storeId = stores.get(0);
            f.time = st.today.atStartOfDay();
            f.personId = "P-returning-" + i % 20;
            f.age = 30;
            f.visitNo = 2;
            st.traffic().faces.add(f);
        }
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        assertTrue(waitFor(() -> act.fetchFaceResObj != null));
        act.findViewById(R.id.crowd_status_return).performClick();
        assertTrue(waitFor(() -> act.crowdOtherRes != null));
        assertEquals("1.2 store visits per person", text(act, R.id.pinjun));
    }

    /** An hourly reply without the VIP series draws the filled total curve; one without the total series takes a tap. */
    @Test
    public void hourlyChartWithASeriesMissing() throws Exception {
        StubServer.state().conf.add("hourTypes", J.a(0, 4));
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        CustomLineChart chart = (CustomLineChart) act.findViewById(R.id.customLineChar);
        assertTrue(waitFor(() -> act.x_custom.size() > 0));
        LineDataSet total = chart.getData().getDataSets().get(0);
        assertTrue(total.isDrawFilledEnabled() && total.getEntryCount() == 24);

        // yesterday without the total series: a tapped hour shows the bare titles
        StubServer.state().conf.add("hourTypes", J.a(1, 4));
        act.findViewById(R.id.crowd_status_yesterday).performClick();
        assertTrue(waitFor(() -> act.y1_custom.isEmpty() && act.x_custom.size() > 0));
        reveal(chart);
        finger(chart, MotionEvent.ACTION_DOWN);
        finger(chart, MotionEvent.ACTION_UP);
        assertTrue(chart.getHighlighted() != null);
        assertEquals("All", text(act, R.id.all_people));
    }

    /** A day without visitors, its sex buckets at zero: the shares show their bare titles. */
    @Test
    public void sexSharesOfADayWithoutVisitors() throws Exception {
        State st = StubServer.state();
        st.traffic().faces.removeIf(f -> f.time.toLocalDate().equals(st.today));
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        assertTrue(waitFor(() -> act.fetchFaceResObj != null));
        assertEquals("Male", text(act, R.id.crowd_status_nan));
        assertEquals("Female", text(act, R.id.crowd_status_nv));
    }

    @Test
    public void sexSharesReadInChinese() throws Exception {
        // From the login screen: its language switch → 中文
        LoginAct login = launch(LoginAct.class, null);
        login.findViewById(R.id.changLanguage).performClick();
        follow(nextStarted(login)).findViewById(R.id.R1).performClick();
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        TextView count = (TextView) act.findViewById(R.id.keliu_count);
        assertTrue(waitFor(() -> count.getText().length() > 0));
        assertTrue(text(act, R.id.crowd_status_nan).startsWith("男"));
        assertTrue(text(act, R.id.crowd_status_nv).startsWith("女"));
        assertEquals("全部", text(act, R.id.crowd_status_all));
    }

    /** The date tabs read their words whole, each on one line of its tab (real text measure). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dateTabsReadOnOneLine() {
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        for (int id : new int[]{R.id.today_tv, R.id.yesterday_tv, R.id.tv_7, R.id.tv_30, R.id.tv_diy}) {
            TextView tab = (TextView) act.findViewById(id);
            assertTrue(tab.getText() + "", showsOneLine(tab));
        }
    }


    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** A range of days picked in the month list is not handed back when it spans more than 90 days. */
    @Test
    public void customRangeOfMoreThan90DaysIsRefused() throws Exception {
        loginAs("manager", "Manager123");
        CrowdStatusActivity act = launch(CrowdStatusActivity.class, null);
        act.findViewById(R.id.crowd_status_diy).performClick();
        Intent next = nextStarted(act);
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        Activity calendar = follow(next);
        ListView months = (ListView) ((ViewGroup) calendar.findViewById(R.id.mnCalendarVertical)).getChildAt(0);
        // the 1st of the month four months back, then the 1st of this month (the list's last): 120 days or more
        tapFirstDay(months, months.getCount() - 5);
        tapFirstDay(months, months.getCount() - 1);
        assertEquals(calendar.getString(R.string.time_max_90), ShadowToast.getTextOfLatestToast());
        calendar.findViewById(R.id.toolbar_right).performClick();
        Intent result = shadowOf(calendar).getResultIntent();
        // the day it opened on stays chosen
        assertEquals(result.getStringExtra("STARTTIME"), result.getStringExtra("ENDTIME"));
    }

    /** Taps the day 1 of the month at that position of the month list, scrolled to. */
    private static void tapFirstDay(ListView months, int position) {
        months.setSelection(position);
        final View[] one = new View[1];
        assertTrue(waitFor(() -> {
            View month = months.getChildAt(position - months.getFirstVisiblePosition());
            return month != null && (one[0] = dayOne((ViewGroup) month)) != null;
        }));
        one[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dayOne(ViewGroup month) {
        for (int i = 1; i < month.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) month.getChildAt(i);
            for (int j = 0; j < week.getChildCount(); j++) {
                if ("1".equals(((TextView) week.getChildAt(j)).getText().toString())) return week.getChildAt(j);
            }
        }
        return null;
    }
}
