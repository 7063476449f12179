package com.hikvision.ivms87a0.function.find.view.kaopintongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.State;
import server.StubServer;

/**
 * The evaluation statistics opened from the Apps tab show, for the last seven days, the average
 * score of the inspected stores and the items' shares of lost points, and the ranking page lists the
 * stores by score, best first or, for "bottom 10", worst first.
 */
public class EvaluationStatsTest extends SessionTestBase {

    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void showsAverageScoreAndRanking() {
        EvaluationFlowAct act = openOnLastSevenDays();
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        EvaluationFrgAdapter pages = (EvaluationFrgAdapter) pager.getAdapter();

        // the item page shows each item's share of lost points, which the screen turns into a percentage
        pager.setCurrentItem(1, false);
        ViewGroup items = (ViewGroup) pages.getItem(1).getView().findViewById(R.id.linear);
        assertTrue(waitFor(() -> items.getChildCount() > 0));
        String share = ((TextView) items.getChildAt(0).findViewById(R.id.defen)).getText().toString();
        assertTrue(share, share.endsWith("%") && Float.parseFloat(share.replace("%", "")) <= 100);
        // every item and problem row and the radar under them have a size, and the page scrolls down to the radar
        View radar = pages.getItem(1).getView().findViewById(R.id.radarChart);
        ViewGroup problems = (ViewGroup) pages.getItem(1).getView().findViewById(R.id.linear2);
        assertTrue(waitFor(() -> sized(items) && sized(problems) && radar.getWidth() > 0 && radar.getHeight() > 0));
        reveal(radar);
        assertTrue(onScreen(radar));

        // the ranking page's own list (the item page beside it has one by the same id, already filled),
        // its stores one under another
        pager.setCurrentItem(2, false);
        assertTrue(waitFor(() -> pages.getItem(2).getView() != null
                && pages.getItem(2).getView().findViewById(R.id.linear) instanceof LinearLayout
                && ((LinearLayout) pages.getItem(2).getView().findViewById(R.id.linear)).getChildCount() > 1
                && stacked((LinearLayout) pages.getItem(2).getView().findViewById(R.id.linear))));

        // over the last 30 days the stores score apart; "bottom 10" then shows only it chosen and lists them worst first
        act.findViewById(R.id.crowd_status_30).performClick();
        View ranking = pages.getItem(2).getView();
        LinearLayout rows = (LinearLayout) ranking.findViewById(R.id.linear);
        assertTrue(waitFor(() -> rows.getChildCount() > 2 && scores(rows).get(0) > scores(rows).get(rows.getChildCount() - 1)));
        RadioButton top = (RadioButton) ranking.findViewById(R.id.check_day);
        RadioButton bottom = (RadioButton) ranking.findViewById(R.id.check_year);
        assertTrue(showsWord(bottom));
        bottom.performClick();
        assertTrue(bottom.isChecked() && !top.isChecked());
        assertTrue(waitFor(() -> scores(rows).get(0) < scores(rows).get(rows.getChildCount() - 1)));
        List<Float> scores = scores(rows);
        for (int i = 1; i < scores.size(); i++) assertTrue(scores.toString(), scores.get(i - 1) <= scores.get(i));
    }

    @Test
    public void coverageShowsCoveredStoresFirst() {
        EvaluationFlowAct act = openOnLastSevenDays();
        EvaluationFrgAdapter pages = (EvaluationFrgAdapter) ((ViewPager) act.findViewById(R.id.viewPager)).getAdapter();
        // the coverage gauge counts the stores inspected in those days first, then the others of the manager's stores
        View page = pages.getItem(0).getView();
        String covered = ((TextView) page.findViewById(R.id.textView3)).getText().toString();
        String uncovered = ((TextView) page.findViewById(R.id.textView33)).getText().toString();
        assertTrue(covered + "/" + uncovered, covered.matches("[1-9][0-9]*") && uncovered.matches("[0-9]+"));
        State st = StubServer.state();
        assertEquals(st.storesOf(st.user("1001")).size(), Integer.parseInt(covered) + Integer.parseInt(uncovered));
    }

    /** The manager opens the statistics and, once today's figures show, picks the last seven days. */
    private EvaluationFlowAct openOnLastSevenDays() {
        loginAs("manager", "Manager123");
        EvaluationFlowAct act = launch(EvaluationFlowAct.class, null);
        View root = act.getWindow().getDecorView();
        EvaluationFrgAdapter pages = (EvaluationFrgAdapter) ((ViewPager) act.findViewById(R.id.viewPager)).getAdapter();
        // today has no inspection yet: the user picks the last seven days once the first two pages show
        // today's figures (an answer for today coming after the seven days' would replace theirs)
        assertTrue(waitFor(() -> find(root, R.id.pingjunDefen) != null
                && "0".equals(((TextView) find(root, R.id.pingjunDefen)).getText().toString())
                && pages.getItem(1).getView() != null
                && pages.getItem(1).getView().findViewById(R.id.kongbai).getVisibility() == View.GONE));
        act.findViewById(R.id.crowd_status_7).performClick();
        assertTrue(waitFor(() -> find(root, R.id.pingjunDefen) != null
                && ((TextView) find(root, R.id.pingjunDefen)).getText().toString().matches("[1-9][0-9]*")));
        return act;
    }

    private static List<Float> scores(LinearLayout rows) {
        List<Float> scores = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            scores.add(Float.parseFloat(((TextView) rows.getChildAt(i).findViewById(R.id.defen)).getText().toString()));
        }
        return scores;
    }
}
