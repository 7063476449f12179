/*
 * Checks the footprints tab of the attendance home: a clerk's own footprints of today and their
 * calendar, and a manager's team footprints, each row opening the next screen. The footprint
 * fragments sit inside other fragments, so child() searches the activity's fragments and their
 * child fragments, and each test polls until the wanted fragment exists and its adapter holds the
 * seed rows. Rows are tapped on the ListView inside each PullToRefreshListView, and the started
 * intent is followed into the detail or member screen.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.SignTestBase;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInDetailAct;

import org.junit.Test;

/**
 * My footprints of today, opening one sign-in; the team's footprints, opening one member's
 * footprints (seed: clerk signed in at store 2001 today, hzclerk at store 2003; manager manages
 * both).
 */
public class FooterTest extends SignTestBase {

    /**
     * Searches two levels only, each top-level fragment and then its own children, in fragment
     * manager order; the first instance of cls wins.
     */
    static <T extends Fragment> T child(FragmentActivity act, Class<T> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        // null while the fragment is not yet created, which is why every wait checks for null
        // before reading the fragment.
        return null;
    }

    static SignHomeAct openFootprints() {
        SignHomeAct act = launch(SignHomeAct.class, null);
        // Only taps the footprints tab; callers wait for the fragments themselves.
        click(act.findViewById(R.id.tab2));
        return act;
    }

    @Test
    public void myFootprintOfTodayOpensItsDetail() throws Exception {
        loginAs("clerk", "Clerk123");
        SignHomeAct act = openFootprints();
        // A count of 1 is the clerk's single seed sign-in of today.
        assertTrue(waitFor(() -> child(act, FooterFrg.class) != null && child(act, FooterFrg.class).footerAdapter.getCount() == 1));

        // the calendar square beside the date says what it opens; back says what it does
        assertTrue(showsItsWord(child(act, FooterFrg.class).imageView));
        assertTrue(showsItsWord(child(act, FooterHomeFrg.class).getView().findViewById(R.id.back)));
        // Rows live in the ListView that PullToRefreshListView wraps, so the tap goes to
        // getRefreshableView().
        ListView list = ((PullToRefreshListView) child(act, FooterFrg.class).getView().findViewById(R.id.listView)).getRefreshableView();
        tapRow(list, 0);
        Intent next = nextStarted(act);
        assertEquals(StoreInDetailAct.class.getName(), next.getComponent().getClassName());
        Activity detail = follow(next);
        TextView store = (TextView) detail.findViewById(R.id.storeName);
        // The store name is loaded after the detail screen opens, hence the wait.
        assertTrue(waitFor(() -> "南京路店".equals(store.getText().toString())));
    }

    @Test
    public void calendarWeekdaysReadInTheScreensLanguage() {
        loginAs("clerk", "Clerk123");
        SignHomeAct act = openFootprints();
        // The calendar square is tapped only once the fragment's view exists.
        assertTrue(waitFor(() -> child(act, FooterFrg.class) != null && child(act, FooterFrg.class).getView() != null));
        click(child(act, FooterFrg.class).imageView);
        // open, the square leads back to the footprints and says so
        TextView word = child(act, FooterFrg.class).calendarWord;
        // The word and weekday are compared with English text, so these checks depend on the
        // locale the tests run in.
        assertTrue(showsWord(word) && "Footprints".equals(word.getText().toString()));
        TextView sunday = (TextView) child(act, FooterFrg.class).weekView.getChildAt(0);
        assertTrue(showsWord(sunday));
        assertEquals("Sun", sunday.getText().toString());
    }

    @Test
    public void teamFootprintOpensAMembersFootprint() throws Exception {
        loginAs("manager", "Manager123");
        SignHomeAct act = openFootprints();
        // Two rows are clerk and hzclerk, the two members with a sign-in today.
        assertTrue(waitFor(() -> child(act, TeamFooterFrg.class) != null && child(act, TeamFooterFrg.class).teamFooterAdapter.getCount() == 2));

        TeamFooterFrg team = child(act, TeamFooterFrg.class);
        ListView list = ((PullToRefreshListView) team.getView().findViewById(R.id.listView)).getRefreshableView();
        tapRow(list, 0);
        Intent next = nextStarted(act);
        assertEquals(PersonFooterAct.class.getName(), next.getComponent().getClassName());
        // The expected id is read from the adapter's first row rather than fixed, so the check
        // holds whatever order the rows come in.
        String userId = team.teamFooterAdapter.getData().get(0).getUserId();
        assertEquals(userId, next.getStringExtra("userId"));

        PersonFooterAct person = (PersonFooterAct) follow(next);
        // The member's screen shows the same FooterFrg, with that member's one sign-in.
        assertTrue(waitFor(() -> child(person, FooterFrg.class).footerAdapter.getCount() == 1));
    }
}
