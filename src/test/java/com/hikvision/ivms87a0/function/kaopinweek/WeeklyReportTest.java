package com.hikvision.ivms87a0.function.kaopinweek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Sheets;
import server.State;
import server.StubServer;

/**
 * The weekly evaluation report of 南京路店 (opened from the store picker with type 5) shows this
 * week's score, that of the on-site inspection 7002, and its five problems with their shares.
 */
public class WeeklyReportTest extends SessionTestBase {



    @Test
    public void showsThisWeeksScoreAndProblems() {
        // 7002 is this week's only inspection of the store whatever the day: the seed has it three days
        // back and 7001 six, which share the phone's week (Sunday to Saturday) with today only on some days
        State st = StubServer.state();
        st.find("comments", "commentId", "7002").addProperty("recordTime", st.today + " 14:30:00");
        st.find("comments", "commentId", "7001").addProperty("recordTime", st.today.minusWeeks(2) + " 10:00:00");
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaopinweekActivity.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店");
        KaopinweekActivity act = launch(KaopinweekActivity.class, intent);
        TextView problems = (TextView) act.findViewById(R.id.t22);
        assertTrue(waitFor(() -> problems.getText().toString().equals("(5)")));
        // the store's name heads the page until the user scrolls past it
        assertTrue(act.findViewById(R.id.alarm_title).isShown());

        int score = Sheets.score(StubServer.state(), StubServer.state().find("comments", "commentId", "7002"));
        TextView scoreView = (TextView) act.findViewById(R.id.score);
        assertTrue(waitFor(() -> scoreView.getText().toString().equals(String.valueOf(score))));
        // and in words under it, e.g. "68 pts"
        assertEquals(score + " pts", ((TextView) act.findViewById(R.id.score_count)).getText().toString());

        // each of the five problems was found once: a fifth of them, shown by the screen as a percentage
        ViewGroup rows = (ViewGroup) act.findViewById(R.id.linear2);
        assertTrue(waitFor(() -> rows.getChildCount() == 5));
        // the user sees all five rows, each with a size
        assertTrue(waitFor(() -> sized(rows)));
        assertEquals("20.0%    1" + act.getString(R.string.text_jian), ((TextView) rows.getChildAt(0).findViewById(R.id.defen)).getText().toString());

        // the chart of the recent weeks has a size once its data arrive, and the user scrolls down to see all of it
        BarChart chart = (BarChart) act.findViewById(R.id.mBarChart);
        assertTrue(waitFor(() -> chart.getData() != null && chart.getWidth() > 0 && chart.getHeight() > 0));
        reveal(chart);
        assertTrue(onScreen(chart));
    }

    @Test
    public void moreShowsTheProblemsAfterTheFifth() {
        // both inspections this week: 7001's three problems join 7002's five
        State st = StubServer.state();
        st.find("comments", "commentId", "7002").addProperty("recordTime", st.today + " 14:30:00");
        st.find("comments", "commentId", "7001").addProperty("recordTime", st.today + " 10:00:00");
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaopinweekActivity.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店");
        KaopinweekActivity act = launch(KaopinweekActivity.class, intent);
        ViewGroup rows = (ViewGroup) act.findViewById(R.id.linear2);
        assertTrue(waitFor(() -> rows.getChildCount() == 5));

        // the user scrolls to "more" and taps it
        TextView more = (TextView) act.findViewById(R.id.showMore);
        assertTrue(waitFor(() -> more.getHeight() > 0));
        reveal(more);
        // a word, on a strip a finger can hit
        assertTrue(waitFor(() -> showsWord(more)));
        assertTrue(more.getHeight() >= 48 * act.getResources().getDisplayMetrics().density);
        more.performClick();

        assertTrue(waitFor(() -> rows.getChildCount() == 8 && sized(rows)));
        assertTrue(!more.isShown());
    }

    /** In 中文 the week's score reads e.g. "68分" and a problem's count "1件". */
    @Test
    public void scoreReadsInChinese() {
        State st = StubServer.state();
        st.find("comments", "commentId", "7002").addProperty("recordTime", st.today + " 14:30:00");
        st.find("comments", "commentId", "7001").addProperty("recordTime", st.today.minusWeeks(2) + " 10:00:00");
        RuntimeEnvironment.setQualifiers("zh");
        loginAs("manager", "Manager123");
        KaopinweekActivity act = launch(KaopinweekActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KaopinweekActivity.class).putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店"));
        int score = Sheets.score(st, st.find("comments", "commentId", "7002"));
        TextView words = (TextView) act.findViewById(R.id.score_count);
        assertTrue(waitFor(() -> words.getText().toString().equals(score + "分")));
        ViewGroup rows = (ViewGroup) act.findViewById(R.id.linear2);
        assertTrue(waitFor(() -> rows.getChildCount() == 5));
        assertEquals("20.0%    1件", ((TextView) rows.getChildAt(0).findViewById(R.id.defen)).getText().toString());
    }
}
