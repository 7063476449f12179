/*
 * Robolectric tests of the device management screens for stores 2001 and 2004, run against the
 * stub server. They cover both the newer RecyclerView list and the older pull-to-refresh list.
 * Every test starts logged in through @Before. openList waits until three rows are bound, and row
 * then reads a bound row's view. Rename and delete flows chain dialogs through
 * ShadowDialog.getLatestDialog(): the edit dialog first, then the rename dialog it opens. Results
 * are checked in the stub server's state and then on screen. Native graphics mode gives texts
 * their real widths, which the word and toolbar checks rely on.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.devicemng.type.view.AlarmActivity;
import com.hikvision.ivms87a0.function.devicemng.type.view.DeviceTypeNewAct;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.StubServer;

/**
 * A store's devices with the actions of their kind, the older device list opening a device's
 * channel types, renaming and deleting a device (store 2001: camera 3001, NVR 3002, gateway 3003),
 * a camera's alarm inputs (store 2004: cameras 3007, 3009, and 3010 with an alarm input).
 * Native graphics: texts take their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceListTest extends SessionTestBase {

    /**
     * Each test starts with a manager session, so every screen launched below can load its store's
     * devices.
     */
    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    /**
     * Opens the new list for a store and returns once three items exist and position 2 has a view
     * holder. Both stores used here have three devices.
     */
    private static NewDeviceListAct openList(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDeviceListAct.class).putExtra("STORE_ID", storeId);
        NewDeviceListAct act = launch(NewDeviceListAct.class, intent);
        RecyclerView list = (RecyclerView) act.findViewById(R.id.device_list);
        // A count of three alone is not enough: a RecyclerView binds view holders only after
        // layout, so row(act, 2) could still return null.
        boolean ok = waitTicking(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(2) != null);
        // The message reports the count (-1 when there is no adapter), the height and the child
        // count, to tell "no data" apart from "not laid out" when the wait times out.
        assertTrue("adapter=" + list.getAdapter() + " count=" + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount())
                + " h=" + list.getHeight() + " children=" + list.getChildCount(), ok);
        return act;
    }

    /**
     * Only works for positions already bound. An unbound position has no view holder and throws a
     * NullPointerException here.
     */
    private static View row(NewDeviceListAct act, int position) {
        return ((RecyclerView) act.findViewById(R.id.device_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachDeviceOffersTheActionsOfItsKind() {
        // In store 2001, row 0 is camera 3001, row 1 is NVR 3002 and row 2 is gateway 3003.
        NewDeviceListAct act = openList("2001");
        // "add" in the toolbar and each row's edit button show their words
        assertTrue(showsItsWord(act.findViewById(R.id.addDevice)) && showsItsWord(row(act, 0).findViewById(R.id.rename_device)));

        // A camera offers its SD card, an NVR its linked cameras and a gateway its alarms. The
        // gateway row also hides the SD card button.
        assertEquals(View.VISIBLE, row(act, 0).findViewById(R.id.SDCard).getVisibility());
        assertEquals(View.VISIBLE, row(act, 1).findViewById(R.id.relevanceCard).getVisibility());
        assertEquals(View.VISIBLE, row(act, 2).findViewById(R.id.alarm).getVisibility());
        assertEquals(View.GONE, row(act, 2).findViewById(R.id.SDCard).getVisibility());
        // the back icon shows whole above its word on the 56dp bar, Back and 返回
        assertTrue(underSquare((Toolbar) act.findViewById(R.id.devicelist_tb), "Back") != null);
        // Changing the qualifiers affects only activities launched afterwards, so the list is
        // opened again to check the Chinese back word.
        RuntimeEnvironment.setQualifiers("zh");
        assertTrue(underSquare((Toolbar) openList("2001").findViewById(R.id.devicelist_tb), "返回") != null);
    }

    @Test
    public void oldListOpensTheCamerasChannelTypes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListAct.class).putExtra("STORE_ID", "2001");
        DeviceListAct act = launch(DeviceListAct.class, intent);
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.devicelist_prl1)).getRefreshableView();
        // The older list fills from its own request, so rows are counted only after the adapter
        // exists.
        assertTrue(waitTicking(() -> list.getAdapter() != null && rowCount(list) >= 3));

        // Row 0 is camera 3001, and tapping it is expected to start the channel-type screen for
        // that device.
        tapRow(list, 0);

        // nextStarted only reads the intent the activity asked for. Nothing is launched until
        // follow is called.
        Intent next = nextStarted(act);
        assertEquals(DeviceTypeNewAct.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void oldListSaysARenameIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListAct.class).putExtra("STORE_ID", "2001");
        DeviceListAct act = launch(DeviceListAct.class, intent);
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.devicelist_prl1)).getRefreshableView();
        assertTrue(waitTicking(() -> list.getAdapter() != null && rowCount(list) >= 3));
        // The pull-to-refresh list puts header views before the data, so the first device sits at
        // getHeaderViewsCount(), not at 0.
        int first = list.getHeaderViewsCount();
        // Calling the long-click listener directly with a null view opens the device edit dialog
        // for that position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, first, list.getItemIdAtPosition(first));
        // The edit dialog's rename item opens a second dialog, which becomes the latest one and is
        // captured on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.deviceedit_tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText1)).setText("前台摄像机");
        rename.findViewById(R.id.rename_tvConfirm).performClick();
        assertTrue(waitFor(() -> "前台摄像机".equals(J.s(device("3001"), "deviceName"))));
        // the toast says the new name is saved (it said the device was deleted)
        assertTrue(waitTicking(() -> act.getString(R.string.device_update_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void deviceIsRenamedThenDeleted() {
        NewDeviceListAct act = openList("2001");

        // In the new list, the row's edit button opens the same edit dialog, with both rename and
        // delete.
        row(act, 0).findViewById(R.id.rename_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deviceedit_tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText1)).setText("前台摄像机");
        rename.findViewById(R.id.rename_tvConfirm).performClick();
        assertTrue(waitFor(() -> "前台摄像机".equals(J.s(device("3001"), "deviceName"))));
        // the answer reloads the list; its row is tapped again once it shows the new name
        RecyclerView list = (RecyclerView) act.findViewById(R.id.device_list);
        // After the rename the list reloads, so the test waits until row 0 shows the new name.
        // Tapping earlier could hit a holder the reload replaces.
        assertTrue(waitTicking(() -> list.findViewHolderForAdapterPosition(0) != null
                && "前台摄像机".equals(((TextView) row(act, 0).findViewById(R.id.device_name)).getText().toString())));

        row(act, 0).findViewById(R.id.rename_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deviceedit_tvDelete).performClick();
        // Deleting removes device 3001 from the server, and the next check expects resource 4001
        // to be gone with it.
        assertTrue(waitFor(() -> device("3001") == null));
        assertNull(StubServer.state().find("resources", "resourceId", "4001"));
    }

    @Test
    public void cameraWithAnAlarmInputOpensItsInputs() throws Exception {
        // Store 2004 lists cameras 3007, 3009 and 3010. The test expects row 2 to be 3010, the one
        // with an alarm input.
        NewDeviceListAct act = openList("2004");

        row(act, 2).findViewById(R.id.alarm).performClick();

        // follow starts the intended activity, so its own list can be inspected.
        AlarmActivity inputs = (AlarmActivity) follow(nextStarted(act));
        assertEquals("3010", inputs.getIntent().getStringExtra("DEVICE_ID"));
        RecyclerView list = (RecyclerView) inputs.findViewById(R.id.alarm_list);
        // Camera 3010 has exactly one alarm input.
        assertTrue(waitTicking(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    /**
     * Looks up a device by id in the stub server's state. A missing device gives null, which the
     * delete test waits for.
     */
    private static com.google.gson.JsonObject device(String id) {
        return StubServer.state().find("devices", "deviceId", id);
    }

    /** A rename confirmed after its device has left the reloaded list leaves no wait dialog over the screen. */
    @Test
    public void renameOfADeviceGoneFromTheListLeavesTheScreenFree() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListAct.class).putExtra("STORE_ID", "2001");
        DeviceListAct act = launch(DeviceListAct.class, intent);
        PullToRefreshListView pull = (PullToRefreshListView) act.findViewById(R.id.devicelist_prl1);
        ListView list = pull.getRefreshableView();
        // Exactly three rows before the delete, so that two rows later proves the pull really
        // reloaded the list.
        assertTrue(waitTicking(() -> list.getAdapter() != null && rowCount(list) == 3));
        int first = list.getHeaderViewsCount();
        // The rename dialog is opened for camera 3001 while it is still listed, so it is confirmed
        // after the device has left the list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, first, list.getItemIdAtPosition(first));
        ShadowDialog.getLatestDialog().findViewById(R.id.deviceedit_tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // meanwhile the camera is deleted from another phone and the list is pulled again
        StubServer.state().delete("devices", d -> "3001".equals(J.s(d, "deviceId")));
        pull.setRefreshing();
        // Waits for the reload, which drops 3001 from the rows the rename dialog was opened from.
        assertTrue(waitTicking(() -> rowCount(list) == 2));

        ((EditText) rename.findViewById(R.id.editText1)).setText("前台摄像机");
        rename.findViewById(R.id.rename_tvConfirm).performClick();

        // The test passes if the latest dialog is not a wait dialog that is still showing after
        // the confirm.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest instanceof WaitDialog && latest.isShowing());
    }
}
