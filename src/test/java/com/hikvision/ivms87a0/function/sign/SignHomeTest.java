package com.hikvision.ivms87a0.function.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hikvision.ivms87a0.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Attendance home (opened by the find page's "sign" tile): tabs 3 (statistics) and 4 (groups)
 * appear only for a user who manages a group / may edit groups.
 */
public class SignHomeTest extends SignTestBase {

    @Test
    public void managerSeesStatisticsAndGroupTabs() {
        loginAs("manager", "Manager123");
        SignHomeAct act = launch(SignHomeAct.class, null);
        assertTrue(waitFor(() -> act.findViewById(R.id.tab4).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tab3).getVisibility());
    }

    @Test
    public void clerkSeesOnlySignAndFootprintTabs() {
        loginAs("clerk", "Clerk123");
        SignHomeAct act = launch(SignHomeAct.class, null);
        // The wait shown while the rights are fetched is hidden when the answer has come.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(View.GONE, act.findViewById(R.id.tab3).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.tab4).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tab2).getVisibility());
    }
}
