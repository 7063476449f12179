package com.hikvision.ivms87a0.function.chart;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.customerbase.customeranalysis.CustomeranalysisActivity;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * M9: the old flow chart of store 2001 draws today's flow against last week's (flowChart), and the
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
}
