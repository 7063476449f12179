package com.hikvision.ivms87a0.function.customerreception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customerreception.adapter.CustomerAdapter;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.customerreception.view.IdentityActivity;
import com.hikvision.ivms87a0.function.customerreception.view.vipinfo.VipinfoActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitordetail.VisitorDetailActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitorsimple.VisitorsimpleActivity;
import com.hikvision.ivms87a0.function.find.view.data.PickDate;
import com.hikvision.ivms87a0.widget.Dialog.BottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.J;
import server.State;
import server.StubServer;
import server.Traffic;

/**
 * Visitors of a day, newest first (Apps tab → CustomerReceptionActivity); a VIP's visit: detail,
 * then receiving her and saving her details (VisitorDetailActivity → VipinfoActivity); a new
 * customer from the list identified as VIP (IdentityActivity → VipinfoActivity), after which the
 * list shows the row as a VIP. Rules: the customer-type filter lists only that type; a VIP is not
 * saved without a VIP number.
 */
public class CustomerReceptionTest extends AppTestBase {

    private CustomerReceptionActivity list;
    private RecyclerView recycler;
    /** The lists the screen has shown: each answer it gets refills its list, an empty day too. */
    private int listsShown;

    /** Counts the screen's lists from its start, before its first load goes out (the answer may come while it is shown). */
    private final Application.ActivityLifecycleCallbacks countLists = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof CustomerReceptionActivity) {
                ((RecyclerView) activity.findViewById(R.id.customer_list)).getAdapter().registerAdapterDataObserver(
                        new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                listsShown++;
                            }
                        });
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    };

    @Before
    public void openYesterdaysVisitors() {
        loginAs("manager", "Manager123");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(countLists);
        list = launch(CustomerReceptionActivity.class, null);
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(countLists);
        recycler = (RecyclerView) list.findViewById(R.id.customer_list);
        // the screen opens on today's visits (none early in the day); the user picks the day once they
        // are shown, as an answer for today coming after the picked day's would replace its rows
        assertTrue(waitFor(() -> listsShown > 0));
        list.findViewById(R.id.arrive_store_date).performClick();
        PickDate.pick(StubServer.state().today.minusDays(1));
    }

    private CustomerAdapter adapter() {
        return (CustomerAdapter) recycler.getAdapter();
    }

    /** Yesterday's visits in the manager's stores, newest first. */
    private static List<Traffic.Face> yesterday() {
        State st = StubServer.state();
        List<String> stores = new ArrayList<>();
        for (JsonObject s : st.storesOf(st.user("1001"))) stores.add(J.s(s, "storeId"));
        LocalDate day = st.today.minusDays(1);
        List<Traffic.Face> faces = new ArrayList<>(st.traffic().faces(stores, day, day));
        faces.sort((a, b) -> b.time.compareTo(a.time) != 0 ? b.time.compareTo(a.time) : a.row.compareTo(b.row));
        return faces;
    }

    /**
     * Waits for the picked day's visits and gives them (today's ten, later in the day, are no sign of them); the list's
     * pull-to-refresh ends a second after each load, and the user takes longer than that.
     */
    private List<Traffic.Face> yesterdaySettled() {
        List<Traffic.Face> faces = yesterday();
        assertTrue(waitFor(() -> adapter().getDatas().size() == 10
                && faces.get(0).row.equals(adapter().getDatas().get(0).getRow())));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return faces;
    }

    /** Taps "Receive" on the first of the day's visitors of that type, where it shows; gives the visit's row. */
    private String receiveFirst(int userType) {
        yesterdaySettled();
        int pos = -1;
        for (int i = 0; i < 10 && pos < 0; i++) if (adapter().getDatas().get(i).getUserType() == userType) pos = i;
        assertTrue(pos >= 0);
        final int p = pos;
        String row = adapter().getDatas().get(p).getRow();
        recycler.scrollToPosition(p);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(p) != null);
        recycler.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.reception_adapter).performClick();
        return row;
    }

    @Test
    public void listShowsTheNewestVisitsOfTheDay() {
        List<Traffic.Face> faces = yesterday();
        assertTrue(waitFor(() -> adapter().getDatas().size() == 10
                && faces.get(0).row.equals(adapter().getDatas().get(0).getRow())));
        assertEquals(faces.get(9).row, adapter().getDatas().get(9).getRow());
        // the list shows several visits at once, each row as tall as its content
        assertTrue(waitFor(() -> recycler.getChildCount() > 1 && sized(recycler)));
    }

    @Test
    public void vipIsReceivedAndHerDetailsSaved() throws Exception {
        State st = StubServer.state();
        Traffic.Face visit = null;
        for (Traffic.Face f : st.traffic().faces) if ("P2001-0".equals(f.personId)) visit = f;
        assertNotNull(visit);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorDetailActivity.class).putExtra("VIP_ROW", visit.row);
        VisitorDetailActivity detail = launch(VisitorDetailActivity.class, intent);
        TextView name = (TextView) detail.findViewById(R.id.cus_name);
        assertTrue(waitFor(() -> "张女士".equals(name.getText().toString())));
        // her labels 高消费 and 常客 show together, with the add-label row
        RecyclerView labels = (RecyclerView) detail.findViewById(R.id.tab_list);
        assertTrue(waitFor(() -> labels.getChildCount() == 3 && sized(labels)));
        // the page scrolls to each part: the two faces, the store and camera, the visit's times, the labels
        for (int id : new int[]{R.id.similarity_avatar, R.id.standard_avatar, R.id.store_name, R.id.visitor_times, R.id.tab_list}) {
            reveal(detail.findViewById(id));
            assertTrue(onScreen(detail.findViewById(id)));
        }

        TextView receive = (TextView) detail.findViewById(R.id.reception);
        reveal(receive);
        assertTrue(showsWord(receive) && receive.getBackground() != null);
        receive.performClick();
        VipinfoActivity info = (VipinfoActivity) follow(nextStarted(detail));
        ((EditText) info.findViewById(R.id.vip_phone)).setText("13900000009");
        info.findViewById(R.id.toolbar_right).performClick();

        assertTrue(waitFor(info::isFinishing));
        assertNotNull(st.find("receptions", "row", visit.row));
        assertEquals("13900000009", J.s(st.find("customers", "vipId", "9701"), "phoneNum"));
    }

    @Test
    public void newCustomerIdentifiedAsVip() throws Exception {
        String row = receiveFirst(5);

        Intent next = nextStarted(list);
        assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
        IdentityActivity identity = (IdentityActivity) follow(next);
        // the identity buttons act once the visitor's details have come (the wait shown meanwhile is gone)
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        identity.findViewById(R.id.vip_img_btn).performClick();
        VipinfoActivity info = (VipinfoActivity) follow(nextStarted(identity));
        // number, name, phone and ID number each say what goes in them, scrolled to
        for (int id : new int[]{R.id.vip_id, R.id.vip_name, R.id.vip_phone, R.id.cer_num}) {
            reveal(info.findViewById(id));
            assertTrue(showsHint((EditText) info.findViewById(id)));
        }
        ((EditText) info.findViewById(R.id.vip_id)).setText("9710");
        ((EditText) info.findViewById(R.id.vip_name)).setText("刘女士");
        // both genders read their word on screen; the user picks the one not yet checked
        RadioButton man = (RadioButton) info.findViewById(R.id.man);
        RadioButton woman = (RadioButton) info.findViewById(R.id.woman);
        assertTrue(showsWord(man) && showsWord(woman));
        RadioButton picked = man.isChecked() ? woman : man;
        picked.performClick();
        final int sex = picked == man ? 1 : 0;
        waitFor(() -> false, 100);
        // save stands in the toolbar at the top, above the fields, with its word
        assertTrue(inBar(info.findViewById(R.id.mToolbar), info.findViewById(R.id.toolbar_right)) && showsItsWord(info.findViewById(R.id.toolbar_right)));
        info.findViewById(R.id.toolbar_right).performClick();

        // the server now knows the visitor as a VIP of that gender, and the list, refreshed, shows the row so
        assertTrue(waitFor(() -> {
            JsonObject c = StubServer.state().find("customers", "vipId", "9710");
            return c != null && J.i(c, "userType", 0) == 1 && J.i(c, "sex", -1) == sex;
        }));
        assertTrue(waitFor(() -> {
            for (CustomerRes.CustomerBean b : adapter().getDatas()) if (b.getRow().equals(row)) return b.getUserType() == 1;
            return false;
        }));
    }

    @Test
    public void returningVisitorIsReceivedWithHerSimilarity() throws Exception {
        receiveFirst(4);

        Intent next = nextStarted(list);
        assertEquals(VisitorsimpleActivity.class.getName(), next.getComponent().getClassName());
        VisitorsimpleActivity reception = (VisitorsimpleActivity) follow(next);
        // her face's similarity to the stored one reads as a percentage
        TextView percent = (TextView) reception.findViewById(R.id.percent);
        assertTrue(waitFor(() -> percent.getText().toString().matches("[1-9][0-9]%")));
        assertTrue(onScreen(percent));
        // the page scrolls to each part under "Receive": the two faces, the store and camera, the visit's times
        for (int id : new int[]{R.id.similarity_avatar, R.id.standard_avatar, R.id.store_name, R.id.visitor_times}) {
            reveal(reception.findViewById(id));
            assertTrue(onScreen(reception.findViewById(id)));
        }
        // "Receive" shows its word on a button's ground and goes on to her identity
        TextView receive = (TextView) reception.findViewById(R.id.reception);
        reveal(receive);
        assertTrue(showsWord(receive) && receive.getBackground() != null);
        receive.performClick();
        assertEquals(IdentityActivity.class.getName(), nextStarted(reception).getComponent().getClassName());
    }

    @Test
    public void typeFilterListsOnlyVips() {
        List<Traffic.Face> faces = yesterdaySettled();
        list.findViewById(R.id.customer_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialog types = (BottomDialog) list.getSupportFragmentManager().findFragmentByTag("papersTypeDialog");
        ListView items = (ListView) types.getView().findViewById(R.id.lv_items);
        items.performItemClick(items.getChildAt(0), 0, 0);

        int vips = 0;
        for (Traffic.Face f : faces) if (StubServer.state().traffic().userType(f) == 1) vips++;
        final int expected = Math.min(10, vips);
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (adapter().getDatas().size() != expected) return false;
            for (CustomerRes.CustomerBean b : adapter().getDatas()) if (b.getUserType() != 1) return false;
            return true;
        }));
    }

    @Test
    public void vipWithoutNumberIsNotSaved() throws Exception {
        String row = null;
        for (Traffic.Face f : yesterday()) if (StubServer.state().traffic().userType(f) == 5) row = f.row;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityActivity.class)
                .putExtra("VIP_ROW", row).putExtra("CUSTOMER_IDENTITY", 5);
        IdentityActivity identity = launch(IdentityActivity.class, intent);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // back stands in the toolbar at the top, above the identities, with its word
        assertTrue(inBar(identity.findViewById(R.id.mToolbar), identity.findViewById(R.id.toolbar_left))
                && showsItsWord(identity.findViewById(R.id.toolbar_left)));
        identity.findViewById(R.id.vip_img_btn).performClick();
        VipinfoActivity info = (VipinfoActivity) follow(nextStarted(identity));
        ((EditText) info.findViewById(R.id.vip_name)).setText("刘女士");
        info.findViewById(R.id.toolbar_right).performClick();

        assertEquals(info.getString(R.string.vip_id_not_null), ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 500);
        assertEquals(3, StubServer.state().t("customers").size());
        assertTrue(!info.isFinishing());
    }

    @Test
    public void rowsOfOtherTypesShowNoVipTag() {
        List<Traffic.Face> faces = yesterdaySettled();
        // the day's visitors are known as VIPs, but those of the first two unknown rows as members (no tag)
        State st = StubServer.state();
        List<String> members = new ArrayList<>();
        for (int i = 0; i < 10 && members.size() < 2; i++) {
            if (st.find("customers", "personId", faces.get(i).personId) == null) members.add(faces.get(i).personId);
        }
        for (Traffic.Face f : faces) {
            if (st.find("customers", "personId", f.personId) == null) {
                st.insert("customers", J.o("personId", f.personId, "userType", members.contains(f.personId) ? 2 : 1, "sex", f.sex));
            }
        }
        // the VIPs first, then all types again: the rows come back on the VIPs' recycled rows
        pickType(0);
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (adapter().getDatas().size() != 10) return false;
            for (CustomerRes.CustomerBean b : adapter().getDatas()) if (b.getUserType() != 1) return false;
            return recycler.getChildCount() > 0;
        }));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        pickType(4);
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return adapter().getDatas().size() == 10 && faces.get(0).row.equals(adapter().getDatas().get(0).getRow());
        }));
        int checked = 0;
        for (int p = 0; p < 10; p++) {
            if (adapter().getDatas().get(p).getUserType() != 2) continue;
            final int at = p;
            recycler.scrollToPosition(at);
            assertTrue(waitFor(() -> recycler.findViewHolderForAdapterPosition(at) != null));
            ImageView tag = (ImageView) recycler.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.useType);
            assertTrue("row " + at, tag.getDrawable() == null || tag.getVisibility() != View.VISIBLE);
            checked++;
        }
        assertTrue(checked > 0);
    }


    @Test
    public void receiveBeforeAVisitsDetailCameDoesNothing() {
        // a visit the server no longer knows: its detail does not come
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorDetailActivity.class).putExtra("VIP_ROW", "F0000-00000000-0");
        VisitorDetailActivity detail = launch(VisitorDetailActivity.class, intent);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        detail.findViewById(R.id.reception).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!detail.isFinishing() && shadowOf(detail).getNextStartedActivity() == null);
    }
    @Test
    public void turnedScreenLeavesNoDeadTypeList() {
        list.findViewById(R.id.customer_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("papersTypeDialog"));
        list = (CustomerReceptionActivity) controllerOf(list).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("papersTypeDialog") == null);
    }

    private void pickType(int position) {
        list.findViewById(R.id.customer_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialog types = (BottomDialog) list.getSupportFragmentManager().findFragmentByTag("papersTypeDialog");
        ListView items = (ListView) types.getView().findViewById(R.id.lv_items);
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
