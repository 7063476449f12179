/*
 * Robolectric tests of the arm/disarm list screen, run against the stub server after logging in as
 * the manager. Each test launches the activity and waits until the list has loaded its five
 * stores. One test taps store 2001's row, then the dialog's "out" button, and expects curMode 1 on
 * the server and then in the row. The other types search texts and checks the empty-result text
 * and the filtered count.
 */
package com.hikvision.ivms87a0.function.deployddefence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.deployddefence.bean.DeployDdefenceObj;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.J;
import server.StubServer;

/**
 * The manager disarms 南京路店 (2001, armed) from the arm/disarm list opened from the Apps tab.
 */
public class DeployDefenceTest extends SessionTestBase {

    @Test
    public void disarmStoreFromList() {
        loginAs("manager", "Manager123");
        DeployDdefenceActivity act = launch(DeployDdefenceActivity.class, null);
        ListView list = (ListView) act.findViewById(R.id.listView);
        // The list fills only after the server answers, so the row lookup below must wait for all
        // five rows.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        int row = -1;
        // The row is found by storeId, not by a fixed position, because the row order comes from
        // the server's answer.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("2001".equals(((DeployDdefenceObj) list.getAdapter().getItem(i)).storeId)) row = i;
        }
        // Passing the position as the id with a null view is enough to run the list's item-click
        // handler, which opens the mode dialog.
        list.performItemClick(null, row, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.out).performClick();

        assertTrue(waitFor(() -> J.i(StubServer.state().store("2001"), "curMode", 0) == 1));
        // The lambda needs an effectively final copy, because row is reassigned inside the loop.
        final int r = row;
        // The row's object is checked only after the server shows the change, so the assertion
        // proves the list was refreshed from the answer.
        assertTrue(waitFor(() -> ((DeployDdefenceObj) list.getAdapter().getItem(r)).curMode == 1));
    }

    @Test
    public void searchWithoutMatchShowsNoResult() {
        loginAs("manager", "Manager123");
        DeployDdefenceActivity act = launch(DeployDdefenceActivity.class, null);
        ListView list = (ListView) act.findViewById(R.id.listView);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));

        ((EditText) act.findViewById(R.id.edit)).setText("xyz");
        // These assertions run straight after setText without waiting, so the filter must apply as
        // the text changes.
        TextView empty = (TextView) act.findViewById(R.id.null_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(act.getString(R.string.deploy_no_search_data), empty.getText().toString());

        ((EditText) act.findViewById(R.id.edit)).setText("nanjing");
        // "nanjing" matches exactly one of the five loaded stores.
        assertEquals(1, list.getAdapter().getCount());
    }
}
