/*
 * Drives the group tab of the attendance home as the manager and checks both the screens and the
 * records the stub server holds afterwards. The @Before logs in, launches SignHomeAct, waits for
 * tab 4, taps it and waits until the list shows the two seed groups, so every test starts from
 * that list through the shared home field. Each test follows started intents one screen at a time
 * (add, update, pickers, rename), hands a picker's result back by hand where its caller needs it,
 * and looks groups up on the server by name or id.
 */
package com.hikvision.ivms87a0.function.sign.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.SignTestBase;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage.FetchManagerPageActivity;
import com.hikvision.ivms87a0.function.sign.config.fetchuserpage.FetchUserPageActivity;
import com.hikvision.ivms87a0.function.sign.config.signcheckeduser.SignCheckedUserActivity;
import com.hikvision.ivms87a0.function.sign.config.signconfigadd.SignConfigAddActivity;
import com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate.SignConfigInfoAct;
import com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate.SignConfigUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.J;
import server.StubServer;

/**
 * Listing and deleting groups, creating a group (members, at most 3 managers), renaming a
 * group, removing and adding a member, all from the group tab of the attendance home (manager; seed
 * groups 9601 上海门店组 with 3 members and 9602 杭州门店组).
 */
public class SignGroupTest extends SignTestBase {

    /**
     * Set by openGroupTab before each test; groups() and every nextStarted(home) read through it.
     */
    SignHomeAct home;

    @Before
    public void openGroupTab() {
        loginAs("manager", "Manager123");
        home = launch(SignHomeAct.class, null);
        // Tab 4 stays hidden until the rights answer arrives, so the test waits for it before
        // tapping; tapping earlier would hit a view that is not shown.
        assertTrue(waitFor(() -> home.findViewById(R.id.tab4).getVisibility() == android.view.View.VISIBLE));
        click(home.findViewById(R.id.tab4));
        // A count of 2 means both seed groups, 9601 and 9602, are listed; row 0 is 9601, as the
        // rename test asserts.
        assertTrue(waitFor(() -> groups().getAdapter() != null && groups().getAdapter().getCount() == 2));
    }

    /**
     * Looked up afresh on each call from the fragment tagged "SignConfigFragment", so a rebuilt
     * fragment view is picked up; it throws a NullPointerException if that fragment or its view is
     * absent.
     */
    ListView groups() {
        return (ListView) home.getSupportFragmentManager().findFragmentByTag("SignConfigFragment").getView().findViewById(R.id.listView);
    }

    /**
     * The user, manager and member screens all keep their list under lv_contacts, so one helper
     * serves each of them.
     */
    static ListView list(Activity act) {
        return (ListView) act.findViewById(R.id.lv_contacts);
    }

    /**
     * Finds the checkGroups record by its groupName, so after a rename the group must be looked up
     * under its new name.
     */
    static JsonObject group(String name) {
        return StubServer.state().find("checkGroups", "groupName", name);
    }

    @Test
    public void longPressDeletesAGroup() {
        // The long-press listener is called directly, with position 1 and id 1 (the second seed
        // group) and a null row view.
        groups().getOnItemLongClickListener().onItemLongClick(groups(), null, 1, 1);
        // The confirm button is taken from the latest dialog, the one the long press just opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.login_confirm));
        assertTrue(waitFor(() -> groups().getAdapter().getCount() == 1));
        // Both the list and the server's checkGroups table drop from 2 to 1, so the delete reached
        // the server and the screen.
        assertEquals(1, StubServer.state().t("checkGroups").size());
    }

    @Test
    public void groupWithTwoMembersIsCreated() throws Exception {
        assertTrue(showsItsWord(home.findViewById(R.id.add)));
        assertTrue(showsItsWord(home.getSupportFragmentManager().findFragmentByTag("SignConfigFragment").getView().findViewById(R.id.back)));
        click(home.findViewById(R.id.add));
        // The cast holds only while the add button starts SignConfigAddActivity.
        SignConfigAddActivity add = (SignConfigAddActivity) follow(nextStarted(home));
        assertTrue(showsItsWord(add.findViewById(R.id.back)));
        ((EditText) add.findViewById(R.id.name)).setText("Team A");

        click(add.findViewById(R.id.R2));
        Intent pick = nextStarted(add);
        assertEquals(FetchUserPageActivity.class.getName(), pick.getComponent().getClassName());
        Activity users = follow(pick);
        // 5 is every user the picker lists for the manager's tenant.
        assertTrue(waitFor(() -> list(users).getAdapter().getCount() == 5));
        list(users).performItemClick(null, 0, 0);
        // Positions 0 and 1 are the two users the new group must end up with.
        list(users).performItemClick(null, 1, 0);
        click(users.findViewById(R.id.commit));
        assertTrue(users.isFinishing());
        // The finished picker's result is not routed back by itself, so it is handed to the add
        // screen: the original pick intent, result code 1000 and no data intent.
        shadowOf(add).receiveResult(pick, 1000, null);

        click(add.findViewById(R.id.save));
        assertTrue(waitFor(add::isFinishing));
        // group("Team A") finds the new record only because the typed name was saved with it.
        assertEquals(2, J.strings(group("Team A"), "memberIds").size());
    }

    @Test
    public void aFourthManagerIsRefused() throws Exception {
        click(home.findViewById(R.id.add));
        SignConfigAddActivity add = (SignConfigAddActivity) follow(nextStarted(home));
        click(add.findViewById(R.id.R3));
        Intent pick = nextStarted(add);
        assertEquals(FetchManagerPageActivity.class.getName(), pick.getComponent().getClassName());
        Activity managers = follow(pick);
        assertTrue(waitFor(() -> list(managers).getAdapter().getCount() == 5));
        // Four taps on positions 0 to 3; with three managers allowed, the fourth tap is the one
        // that must be turned away.
        for (int i = 0; i < 4; i++) {
            list(managers).performItemClick(null, i, i);
        }
        // The toast is compared with the resource string, so it follows whatever locale the test
        // runs in.
        assertEquals(managers.getString(R.string.sign_config_manager_max), ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((android.widget.LinearLayout) managers.findViewById(R.id.l1)).getChildCount());
    }

    @Test
    public void groupIsRenamedAndLosesAMember() throws Exception {
        groups().performItemClick(null, 0, 0);
        Intent edit = nextStarted(home);
        // Row 0 opens the editor for group 9601.
        assertEquals("9601", edit.getStringExtra("groupId"));
        SignConfigUpdateActivity update = (SignConfigUpdateActivity) follow(edit);

        click(update.findViewById(R.id.R1));
        Intent rename = nextStarted(update);
        assertEquals(SignConfigInfoAct.class.getName(), rename.getComponent().getClassName());
        Activity info = follow(rename);
        ((EditText) info.findViewById(R.id.edit)).setText("浦西门店组");
        // save stands in the toolbar at the top of the screen
        assertTrue(inBar(info.findViewById(R.id.toolbar), info.findViewById(R.id.save)));
        // The rename is sent by the save in the toolbar and the screen finishes once it is stored.
        click(info.findViewById(R.id.save));
        assertTrue(waitFor(info::isFinishing));
        // Finding 9601 under the new name shows the group was renamed in place, not created again.
        assertEquals("9601", J.s(group("浦西门店组"), "groupId"));

        click(update.findViewById(R.id.R2));
        Intent members = nextStarted(update);
        assertEquals(SignCheckedUserActivity.class.getName(), members.getComponent().getClassName());
        Activity users = follow(members);
        assertTrue(waitFor(() -> list(users).getAdapter().getCount() == 3));
        // The adapter count alone is not enough: getChildAt(0) needs the rows laid out, so the
        // test also waits for three child views.
        assertTrue(waitFor(() -> list(users).getChildCount() == 3));
        // the empty search field says what it searches, whole
        EditText search = (EditText) users.findViewById(R.id.et_search);
        // The hint must fit whole: its measured width may not exceed the field's width less its
        // total left and right padding.
        assertTrue(onScreen(search) && search.getText().length() == 0 && search.getHint() != null && search.getHint().length() > 0
                && search.getPaint().measureText(search.getHint().toString()) <= search.getWidth() - search.getTotalPaddingLeft() - search.getTotalPaddingRight());
        android.view.View delete = list(users).getChildAt(0).findViewById(R.id.delete);
        assertTrue(showsItsWord(delete));
        click(delete);
        // The row's delete only asks first; the dialog's exit_btn is what confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn));
        assertTrue(waitFor(() -> list(users).getAdapter().getCount() == 2));
        // One of the three members is gone on screen and on the server.
        assertEquals(2, J.strings(group("浦西门店组"), "memberIds").size());
    }

    @Test
    public void addingAMemberKeepsTheGroupsMembers() throws Exception {
        // the member picker lists the manager's own tenant; every member of 杭州门店组 must be among them
        List<String> before = J.strings(group("杭州门店组"), "memberIds");
        // Row 1 is the second seed group, 杭州门店组.
        groups().performItemClick(null, 1, 1);
        SignConfigUpdateActivity update = (SignConfigUpdateActivity) follow(nextStarted(home));
        click(update.findViewById(R.id.R2));
        Activity members = follow(nextStarted(update));
        // The member screen lists exactly the members read before, none missing and none extra.
        assertTrue(waitFor(() -> list(members).getAdapter().getCount() == before.size()));
        click(members.findViewById(R.id.add));
        Activity users = follow(nextStarted(members));
        assertTrue(waitFor(() -> list(users).getAdapter().getCount() == 5));
        list(users).performItemClick(null, 0, 0);
        click(users.findViewById(R.id.commit));
        assertTrue(waitFor(users::isFinishing));
        List<String> after = J.strings(group("杭州门店组"), "memberIds");
        // containsAll keeps the old members; the size check asks for exactly one more; the list
        // itself is the failure message.
        assertTrue(after.toString(), after.containsAll(before) && after.size() == before.size() + 1);
    }

    @Test
    public void renameToAnExistingNameIsRefusedAndStays() throws Exception {
        groups().performItemClick(null, 0, 0);
        SignConfigUpdateActivity update = (SignConfigUpdateActivity) follow(nextStarted(home));
        click(update.findViewById(R.id.R1));
        Activity info = follow(nextStarted(update));
        ((EditText) info.findViewById(R.id.edit)).setText("杭州门店组");
        click(info.findViewById(R.id.save));
        assertTrue(waitFor(() -> "考勤组名称已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!info.isFinishing());
        // The failed rename leaves 9601 with its old name on the server.
        assertEquals("上海门店组", J.s(StubServer.state().find("checkGroups", "groupId", "9601"), "groupName"));
    }

    @Test
    public void pickersListAUserWhoseNameIsEmpty() throws Exception {
        // newbie (1004) has an empty name on the server; every picker still lists all 5 users
        StubServer.state().user("1004").addProperty("name", "");
        click(home.findViewById(R.id.add));
        SignConfigAddActivity add = (SignConfigAddActivity) follow(nextStarted(home));
        click(add.findViewById(R.id.R3));
        Activity managers = follow(nextStarted(add));
        assertTrue(waitFor(() -> list(managers).getAdapter().getCount() == 5));

        // The home list is used again while the add screen and its picker are still open; neither
        // was finished.
        groups().performItemClick(null, 0, 0);
        SignConfigUpdateActivity update = (SignConfigUpdateActivity) follow(nextStarted(home));
        click(update.findViewById(R.id.R3));
        Activity groupManagers = follow(nextStarted(update));
        // R3 on the update screen opens a picker of managers, which must also list all 5 users.
        assertTrue(waitFor(() -> list(groupManagers).getAdapter().getCount() == 5));
        click(update.findViewById(R.id.R2));
        Activity members = follow(nextStarted(update));
        assertTrue(waitFor(() -> list(members).getAdapter().getCount() == 3));
        click(members.findViewById(R.id.add));
        Activity users = follow(nextStarted(members));
        // The member screen's add opens the user picker, which must list all 5 as well.
        assertTrue(waitFor(() -> list(users).getAdapter().getCount() == 5));
    }

    @Test
    public void aDeleteThatFailsSaysWhy() {
        groups().getOnItemLongClickListener().onItemLongClick(groups(), null, 1, 1);
        // the group is gone on the server by the time the user confirms
        StubServer.state().t("checkGroups").clear();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.login_confirm));
        // The error text shown must be the one for a group that does not exist.
        assertTrue(waitFor(() -> "考勤组不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
