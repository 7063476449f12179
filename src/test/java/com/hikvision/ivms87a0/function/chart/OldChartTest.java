package com.hikvision.ivms87a0.function.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.customerbase.customeranalysis.CustomeranalysisActivity;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The old flow chart of store 2001 draws today's flow against last week's (flowChart), and the
 * old customer analysis shows this year's visitor total of the user's stores (last year's on 1 January)
 * (fetchFaceData).
 */
public class OldChartTest extends SessionTestBase {

    @Test
    public void flowChartAndCustomerAnalysisShowTheirTotals() {
        loginAs("manager", "Manager123");
        ChartAct chart = launch(ChartAct.class, new Intent(RuntimeEnvironment.getApplication(), ChartAct.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店").putExtra("STORE_IS_STORE", true));
        // Today's hours against the same day last week.
        CustomLineChart flow = (CustomLineChart) chart.findViewById(R.id.chart_CCFlow);
        assertTrue(waitFor(() -> flow.getData() != null && flow.getData().getDataSetCount() == 2));

        CustomeranalysisActivity analysis = launch(CustomeranalysisActivity.class, null);
        TextView visitors = (TextView) analysis.findViewById(R.id.keliu_count);
        // the period choices read their words
        for (int id : new int[]{R.id.check_day, R.id.check_week, R.id.check_mouth, R.id.check_year}) {
            assertTrue(showsWord((TextView) analysis.findViewById(id)));
        }
        // It opens on today's count; the year is asked for once that has come, so the two answers
        // cannot cross (today's count may be any number, and is 0 before the stores open).
        assertTrue(waitFor(() -> visitors.getText().length() > 0));
        // The year so far, so the count does not hang on the hour the test runs at; its answer
        // closes the wait dialog the tap opens.
        analysis.findViewById(R.id.check_year).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        if (StubServer.state().today.getDayOfYear() == 1) {
            // On New Year's Day the year so far is today alone, with no visitors before the stores
            // open: the user turns the year wheel back to last year.
            assertTrue(waitFor(() -> !loading.isShowing()));
            analysis.findViewById(R.id.check_time).performClick();
            Dialog years = ShadowDialog.getLatestDialog();
            WheelView wheel = (WheelView) years.findViewById(R.id.chain_time_year);
            wheel.setCurrentItem(wheel.getCurrentItem() - 1);
            years.findViewById(R.id.chain_time_ok).performClick();
        }
        assertTrue(waitFor(() -> !loading.isShowing() && visitors.getText().toString().matches("[1-9]\\d*")));
    }

    /** A picked year stays the year shown and loaded after the picker is opened again and cancelled, on a pull. */
    @Test
    public void cancelledPickerKeepsThePickedYearOnPull() throws Exception {
        loginAs("manager", "Manager123");
        ChartAct chart = launch(ChartAct.class, new Intent(RuntimeEnvironment.getApplication(), ChartAct.class)
                .putExtra("STORE_ID", "2001").putExtra("STORE_NAME", "南京路店").putExtra("STORE_IS_STORE", true));
        PullToRefreshScrollView pull = (PullToRefreshScrollView) chart.findViewById(R.id.scroll_view);
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        // last year, turned to on the year wheel
        chart.findViewById(R.id.rb_year).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) years.findViewById(R.id.chain_time_year);
        wheel.setCurrentItem(wheel.getCurrentItem() - 1);
        years.findViewById(R.id.chain_time_ok).performClick();
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        String label = ((TextView) chart.findViewById(R.id.chart_tvSelectTime)).getText().toString();
        int lastYear = shownCount(chart);
        // the picker opened again and cancelled, then the page pulled down
        chart.findViewById(R.id.chart_tvSelectTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chain_time_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Rect at = new Rect();
        pull.getGlobalVisibleRect(at);
        long t = SystemClock.uptimeMillis();
        float x = at.exactCenterX(), y = at.top + 10;
        chart.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            chart.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + i * at.height() / 40f, 0));
        }
        chart.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + at.height() / 2f, 0));
        assertTrue(pull.isRefreshing());
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        assertEquals(label, ((TextView) chart.findViewById(R.id.chart_tvSelectTime)).getText().toString());
        assertEquals(lastYear, shownCount(chart));
    }

    /** The period's count the detail screen is given. */
    private static int shownCount(ChartAct chart) {
        chart.findViewById(R.id.detailedData).performClick();
        return nextStarted(chart).getIntExtra("curCount", -1);
    }
}
