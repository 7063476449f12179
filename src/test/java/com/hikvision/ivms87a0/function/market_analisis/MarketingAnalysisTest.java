package com.hikvision.ivms87a0.function.market_analisis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.view.data.PickDate;
import com.hikvision.ivms87a0.function.market_analisis.marketdetail.MarketDetailActivity;
import com.hikvision.ivms87a0.function.market_analisis.marketinganalysis.MarketingAnalysisActivity;

import org.junit.Test;

import server.StubServer;

/**
 * Marketing analysis (Apps tab → MarketingAnalysisActivity, GETs on the hardware host): the two
 * programmes running, then yesterday's audiences, the total being their sum; a programme opens
 * its detail, whose audience is the one listed.
 */
public class MarketingAnalysisTest extends AppTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void programmesListedWithAudienceAndDetail() throws Exception {
        loginAs("manager", "Manager123");
        MarketingAnalysisActivity act = launch(MarketingAnalysisActivity.class, null);
        ViewGroup list = (ViewGroup) act.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("2", text(act, R.id.all_jiemu));
        // yesterday's audiences (a whole day of visits); the list's rows are built anew for the day
        View todaysRow = list.getChildAt(0);
        act.findViewById(R.id.check_time).performClick();
        PickDate.pick(StubServer.state().today.minusDays(1));
        assertTrue(waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0) != todaysRow));
        int first = Integer.parseInt(text(list.getChildAt(0), R.id.defen));
        int second = Integer.parseInt(text(list.getChildAt(1), R.id.defen));
        assertTrue(first > 0);
        assertEquals("" + (first + second), text(act, R.id.all_guanzhu));

        // the programme rows stand one under another, and the second is tapped where it shows
        assertTrue(waitFor(() -> stacked(list)));
        View secondRow = list.getChildAt(1);
        reveal(secondRow);
        assertTrue(waitFor(() -> onScreen(secondRow)));
        secondRow.performClick();
        Intent next = nextStarted(act);
        assertEquals(MarketDetailActivity.class.getName(), next.getComponent().getClassName());
        MarketDetailActivity detail = (MarketDetailActivity) follow(next);
        assertTrue(waitFor(() -> ("" + second).equals(text(detail, R.id.keliu_count))));
        // the stores showing the programme, one under another
        assertTrue(waitFor(() -> stacked((ViewGroup) detail.findViewById(R.id.list))));
    }
}
