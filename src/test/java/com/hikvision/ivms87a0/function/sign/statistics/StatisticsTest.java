package com.hikvision.ivms87a0.function.sign.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.SignTestBase;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.function.sign.footer.PersonFooterAct;

import org.junit.Test;

/**
 * Statistics of the manager's first group (上海门店组: clerk signed in today, inspector and
 * newbie did not); a signed member opens that member's footprints.
 */
public class StatisticsTest extends SignTestBase {

    @Test
    public void groupOfTodaySplitsSignedAndNotSigned() {
        loginAs("manager", "Manager123");
        SignHomeAct act = launch(SignHomeAct.class, null);
        assertTrue(waitFor(() -> act.findViewById(R.id.tab3).isShown()));
        click(act.findViewById(R.id.tab3));
        assertTrue(waitFor(() -> statistics(act) != null && statistics(act).signStasticsAdapter.getSignedList().size() == 1));
        StatisticsFragment frg = statistics(act);
        assertEquals(2, frg.signStasticsAdapter.getNoSignedList().size());
        assertEquals("3", frg.count.getText().toString());
        assertEquals("Signed in (1)", frg.hadGo.getText().toString());
        assertEquals("Not signed in (2)", frg.notHadGo.getText().toString());
        // the group title's square (the manager has two groups) says it switches the group
        assertTrue(waitFor(() -> frg.title.getCompoundDrawables()[2] != null) && showsItsWord(frg.title));
        // back says what it does
        assertTrue(showsItsWord(frg.getView().findViewById(R.id.back)));

        ListView list = (ListView) frg.getView().findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        Intent next = nextStarted(act);
        assertEquals(PersonFooterAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("userId"));
        assertTrue(next.getBooleanExtra("isCountGo", false));
    }

    static StatisticsFragment statistics(SignHomeAct act) {
        return (StatisticsFragment) act.getSupportFragmentManager().findFragmentByTag(StatisticsFragment.class.getSimpleName());
    }
}
