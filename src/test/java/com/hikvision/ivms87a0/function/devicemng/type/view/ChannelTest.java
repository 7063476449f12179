/*
 * Drives the device-management screens through Robolectric as a user would and then checks both
 * the widgets and the stub server's stored records. Most tests launch a screen for device 3001
 * with the Intent that camera builds, wait for its list to fill, click a row or switch, and poll
 * StubServer.state() until the change is stored. The helpers find, count and switches walk a view
 * tree depth-first from a root, and beside compares window coordinates, so the layout checks
 * depend on the native graphics mode.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AbilityAct;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AlarmResAbilityAct;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.EZFlowSetActivity;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.J;
import server.StubServer;

/**
 * A device's channels: monitoring points (OSD switch), renaming a channel, channel types
 * and a channel's abilities, an alarm input's linked cameras and switch, the SD card's
 * all-day recording and format button, the passenger-counting line.
 * Native graphics: texts take their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelTest extends SessionTestBase {

    /**
     * Runs before each test, so every screen below is launched with the manager already logged in.
     */
    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    /**
     * Every camera screen here opens on device 3001 (serial D10000001, type 10230) of store 2001;
     * a caller can override one extra afterwards, as the title test does with DEVICE_NAME, because
     * putExtra on the same key replaces the earlier value.
     */
    private static Intent camera(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DEVICE_ID", "3001")
                .putExtra("DEVICE_TYPE", "10230").putExtra("DEVICE_SERIAL", "D10000001")
                .putExtra("DEVICE_NAME", "收银台摄像机").putExtra("STORE_ID", "2001");
    }

    /**
     * Looked up afresh on each call, so a polling lambda sees changes the server stored after the
     * screen was launched.
     */
    private static JsonObject resource(String id) {
        return StubServer.state().find("resources", "resourceId", id);
    }

    /**
     * Waits until the RecyclerView has bound position 0 and returns that row's view; callers call
     * it again after each change rather than keep the view, since a rebind can give the position a
     * different itemView.
     */
    private static View pointRow(PointActivity act) {
        RecyclerView list = (RecyclerView) act.findViewById(R.id.point_list);
        assertTrue(waitTicking(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Preorder depth-first search that returns the first view carrying the id whose TextView text
     * equals text exactly; a null text matches any view with the id, siblings are tried in child
     * order so the earliest duplicate wins, and null means no match.
     */
    private static View find(View root, int id, String text) {
        // && binds tighter than ||, so a view that is not a TextView can match only when text is
        // null.
        if (root.getId() == id && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the root and every descendant carrying the id; a layout inflated twice gives 2 here,
     * while findViewById would just return the first copy.
     */
    private static int count(View root, int id) {
        int n = root.getId() == id ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    /** The switches under root that show. */
    private static void switches(View root, List<View> out) {
        // isShown also requires every ancestor to be visible, so a switch inside a GONE or
        // INVISIBLE row part is not collected.
        if (root instanceof SwitchButton && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) switches(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /** Whether the switch shows beside the name: on the same line (they overlap in height), after its end. */
    private static boolean beside(View name, View toggle) {
        // Worked example: a name at (10,100) sized 200x40 and a toggle at (230,105) sized 50x30
        // overlap vertically (105 < 140 and 100 < 135) and 230 >= 10+200, so the result is true; a
        // toggle starting at x 200 would lie over the name and fail.
        int[] n = new int[2], t = new int[2];
        name.getLocationInWindow(n);
        toggle.getLocationInWindow(t);
        return onScreen(name) && onScreen(toggle) && t[1] < n[1] + name.getHeight() && n[1] < t[1] + toggle.getHeight()
                && t[0] >= n[0] + name.getWidth();
    }

    @Test
    public void osdIsSwitchedOff() {
        // The first row is channel 4001; the test checks the server and not the switch, polling
        // resource 4001's stored osdStatus until it reads 0.
        PointActivity act = launch(PointActivity.class, camera(PointActivity.class));

        pointRow(act).findViewById(R.id.switchBtn_osd).performClick();

        assertTrue(waitFor(() -> J.i(resource("4001"), "osdStatus", 1) == 0));
    }

    @Test
    public void channelIsRenamed() {
        PointActivity act = launch(PointActivity.class, camera(PointActivity.class));

        pointRow(act).findViewById(R.id.point_rename).performClick();
        // The rename button opens a dialog; the latest shown dialog is that one, and the name is
        // typed and confirmed through its own views.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.editText1)).setText("前台");
        rename.findViewById(R.id.rename_tvConfirm).performClick();

        // Both the stored resourceName and the redrawn row must carry the new name; pointRow is
        // called inside the lambda because the list reloads after the rename.
        assertTrue(waitFor(() -> "前台".equals(J.s(resource("4001"), "resourceName"))));
        assertTrue(waitTicking(() -> "前台".equals(((TextView) pointRow(act).findViewById(R.id.point_name)).getText().toString())));
    }

    @Test
    public void channelIsSwitchedOffByTheSwitchBesideItsName() {
        // a renamed camera's longer name stands whole on one line in the bar beside its back square (and in 中文)
        DeviceTypeNewAct types = launch(DeviceTypeNewAct.class, camera(DeviceTypeNewAct.class).putExtra("DEVICE_NAME", "南京路店收银台一号摄像机"));
        assertTrue(showsOneLine((TextView) types.findViewById(R.id.type_tvTitle)));
        ExpandableListView list = ((PullToRefreshExpandableListView) types.findViewById(R.id.type_prl1)).getRefreshableView();
        // 3001's channels: 收银台 (monitoring, 4001, in use) and 南京路客流 (passenger counting, 4002)
        assertTrue(waitTicking(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2));
        list.expandGroup(0);
        list.expandGroup(1);
        assertTrue(waitTicking(() -> find(list, R.id.name, "南京路客流") != null && find(list, R.id.name, "收银台") != null));

        // each switch a channel row shows stands beside the row's name; the counting channel shows none
        View counting = (View) find(list, R.id.name, "南京路客流").getParent();
        View cashier = (View) find(list, R.id.name, "收银台").getParent();
        List<View> shown = new ArrayList<>();
        // One list collects for both rows: it must stay empty after the counting row, so its
        // single entry after the cashier row is the cashier's own switch.
        switches(counting, shown);
        assertEquals(0, shown.size());
        switches(cashier, shown);
        assertEquals(1, shown.size());
        assertTrue(beside(cashier.findViewById(R.id.name), shown.get(0)));

        shown.get(0).performClick();
        // Clicking that switch must store isUse 0 for channel 4001.
        assertTrue(waitFor(() -> J.i(resource("4001"), "isUse", 1) == 0));
        // The zh qualifiers apply to the activity launched after this line, so a second
        // DeviceTypeNewAct with an even longer name checks the title in that locale.
        RuntimeEnvironment.setQualifiers("zh");
        DeviceTypeNewAct zh = launch(DeviceTypeNewAct.class, camera(DeviceTypeNewAct.class).putExtra("DEVICE_NAME", "南京路店收银台东侧一号摄像机"));
        assertTrue(showsOneLine((TextView) zh.findViewById(R.id.type_tvTitle)));
    }

    @Test
    public void channelAbilityIsSwitchedOn() throws Exception {
        DeviceTypeNewAct types = launch(DeviceTypeNewAct.class, camera(DeviceTypeNewAct.class));
        ExpandableListView list = ((PullToRefreshExpandableListView) types.findViewById(R.id.type_prl1)).getRefreshableView();
        // Waits for at least one group that has a child, so the click below has a row to hit.
        assertTrue(waitTicking(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                && list.getExpandableListAdapter().getChildrenCount(0) > 0));
        list.expandGroup(0);
        // getFlatListPosition turns the packed (group 0, child 0) position into the list index
        // performItemClick expects, which only exists once group 0 is expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);

        // The click starts AbilityAct; the started Intent is taken from types and followed to the
        // new screen.
        AbilityAct abilities = (AbilityAct) follow(nextStarted(types));
        ListView rows = ((PullToRefreshListView) abilities.findViewById(R.id.ability_prl1)).getRefreshableView();
        // 4001 has 移动侦测 on and 越界侦测 off.
        assertTrue(waitTicking(() -> find(rows, R.id.ability_tvName, "越界侦测") != null));
        // each ability's switch stands beside its name
        for (String ability : new String[]{"移动侦测", "区域入侵", "越界侦测", "遮挡报警"}) {
            View name = find(rows, R.id.ability_tvName, ability);
            // The ability name is the assertion message, so a failure names the row whose switch
            // is out of place.
            assertTrue(ability, beside(name, ((View) name.getParent()).findViewById(R.id.ability_sb1)));
        }
        View row = (View) find(rows, R.id.ability_tvName, "越界侦测").getParent();
        row.findViewById(R.id.ability_sb1).performClick();

        // Scans 4001's stored abilities for code 10003 and passes once its status is 1; while that
        // code is absent the lambda returns false and polling goes on.
        assertTrue(waitFor(() -> {
            for (JsonObject a : J.objs(J.ja(resource("4001"), "abilities"))) {
                if ("10003".equals(J.s(a, "abilityCode"))) return J.i(a, "status", 0) == 1;
            }
            return false;
        }));
    }

    @Test
    public void alarmInputTriggersTheCheckedCamera() throws Exception {
        // Alarm inputs of device 3003; the first row opens the settings of one input, whose record
        // the checks below read as 4005.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("DEVICE_ID", "3003").putExtra("STORE_ID", "2001");
        AlarmActivity inputs = launch(AlarmActivity.class, intent);
        RecyclerView list = (RecyclerView) inputs.findViewById(R.id.alarm_list);
        assertTrue(waitTicking(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        AlarmResAbilityAct input = (AlarmResAbilityAct) follow(nextStarted(inputs));
        assertTrue(underSquare((Toolbar) input.findViewById(R.id.alarm_ability_tb), "Back") != null);
        ListView cameras = (ListView) input.findViewById(R.id.alarm_ability_lvResource);
        // Three linked cameras arrive with the first checked; checking row 1 as well and saving
        // must add resource 4003 to input 4005's monitorResourceIds.
        assertTrue(waitFor(() -> cameras.getCount() == 3 && cameras.isItemChecked(0)));
        cameras.setItemChecked(1, true);
        ((Button) input.findViewById(R.id.alarm_ability_btnSave)).performClick();
        assertTrue(waitFor(() -> J.strings(resource("4005"), "monitorResourceIds").contains("4003")));

        ((CheckBox) input.findViewById(R.id.alarm_ability_cbAlarm)).performClick();
        // Tapping the alarm check box must store alarmStatus 0 for input 4005.
        assertTrue(waitFor(() -> J.i(resource("4005"), "alarmStatus", 1) == 0));
    }

    @Test
    public void allDayRecordingIsSwitchedOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDCardActivity.class).putExtra("DEVICE_SERIAL", "D10000001");
        SDCardActivity act = launch(SDCardActivity.class, intent);
        View toggle = act.findViewById(R.id.switchBtn);
        // Waiting until the switch is checked shows the server's recording state has been applied
        // before the click below.
        assertTrue(waitTicking(() -> ((android.widget.Checkable) toggle).isChecked()));
        // one toolbar and one switch, the one that shows the server's state
        View screen = act.getWindow().getDecorView();
        // Counting over the whole decor view catches a duplicated toolbar or switch, which a
        // findViewById lookup would not reveal.
        assertEquals(1, count(screen, R.id.SDCard_toolbar));
        assertEquals(1, count(screen, R.id.switchBtn));
        assertTrue(onScreen(toggle));

        toggle.performClick();

        // All-day recording is stored on the device record 3001, not on a resource, so the poll
        // reads the devices table.
        assertTrue(waitFor(() -> J.i(StubServer.state().find("devices", "deviceId", "3001"), "fullDayRecord", 1) == 0));
    }

    @Test
    public void cardWithAnErrorOffersFormatting() {
        // 徐家汇摄像机 (3007): its card reports an error.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDCardActivity.class).putExtra("DEVICE_SERIAL", "D10000004");
        SDCardActivity act = launch(SDCardActivity.class, intent);
        ListView cards = (ListView) act.findViewById(R.id.SdListView);

        // The card list must hold exactly one row whose view with id l2 is visible.
        assertTrue(waitTicking(() -> cards.getChildCount() == 1 && cards.getChildAt(0).findViewById(R.id.l2).getVisibility() == View.VISIBLE));
    }

    @Test
    public void countingLineIsSaved() throws Exception {
        // The counting camera 3009 (type 10233) and its channel 4012.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointActivity.class).putExtra("DEVICE_ID", "3009")
                .putExtra("DEVICE_TYPE", "10233").putExtra("DEVICE_SERIAL", "D10000006").putExtra("STORE_ID", "2004");
        // Counting camera 3009 of store 2004; the first row's ez_flow_set entry opens
        // EZFlowSetActivity for channel 4012.
        PointActivity points = launch(PointActivity.class, intent);
        pointRow(points).findViewById(R.id.ez_flow_set).performClick();
        EZFlowSetActivity act = (EZFlowSetActivity) follow(nextStarted(points));
        // The stored line (angle 0) is shown first.
        assertTrue(waitTicking(() -> ((android.widget.RadioButton) act.findViewById(R.id.angle0)).isChecked()));

        act.findViewById(R.id.angle90).performClick();
        // The chosen angle (white text) stands on a background of its own.
        int chosen = ((android.graphics.drawable.GradientDrawable) act.findViewById(R.id.angle90).getBackground().getCurrent()).getColor().getDefaultColor();
        int other = ((android.graphics.drawable.GradientDrawable) act.findViewById(R.id.angle0).getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(chosen != other && chosen != ((android.widget.RadioButton) act.findViewById(R.id.angle90)).getCurrentTextColor());
        act.findViewById(R.id.saveConfig).performClick();

        // Saving stores the angle as the string "90" under flowLine of 4012, and the direction's
        // x1 must read "0.5".
        assertTrue(waitTicking(() -> "90".equals(J.s(J.jo(resource("4012"), "flowLine"), "angle"))));
        assertEquals("0.5", J.s(J.jo(J.jo(resource("4012"), "flowLine"), "direction"), "x1"));
    }

    /** The list reloaded after a rename shows each ability's switch as the server now has it. */
    @Test
    public void reloadedChannelShowsItsAbilitiesAnew() {
        PointActivity act = launch(PointActivity.class, camera(PointActivity.class));
        // 4001's 越界侦测 is off
        assertTrue(waitTicking(() -> find(pointRow(act), R.id.ability_name, "越界侦测") != null));
        // The ability switch in the same row as the 越界侦测 name; it must be off before the stored
        // state is changed.
        View crossing = ((View) find(pointRow(act), R.id.ability_name, "越界侦测").getParent()).findViewById(R.id.switchBtn_ability);
        assertTrue(!((CompoundButton) crossing).isChecked());
        // meanwhile switched on from another phone
        for (JsonObject a : J.objs(J.ja(resource("4001"), "abilities"))) {
            // The stub's stored status is changed directly, without the screen being told, so only
            // a reload from the server can show it.
            if ("10003".equals(J.s(a, "abilityCode"))) a.addProperty("status", 1);
        }

        // Renaming makes the list reload, which is what this test relies on to fetch the abilities
        // again.
        pointRow(act).findViewById(R.id.point_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.editText1)).setText("前台");
        rename.findViewById(R.id.rename_tvConfirm).performClick();

        // The new name showing marks the reload as done before the switch is read.
        assertTrue(waitTicking(() -> "前台".equals(((TextView) pointRow(act).findViewById(R.id.point_name)).getText().toString())));
        // The switch is looked up anew in the reloaded row; it must now be checked, taken from the
        // server rather than from the old row.
        View reloaded = ((View) find(pointRow(act), R.id.ability_name, "越界侦测").getParent()).findViewById(R.id.switchBtn_ability);
        assertTrue(((CompoundButton) reloaded).isChecked());
        // The reloaded row must hold exactly four ability switches, none added twice.
        assertEquals(4, count(pointRow(act), R.id.switchBtn_ability));
    }
}
