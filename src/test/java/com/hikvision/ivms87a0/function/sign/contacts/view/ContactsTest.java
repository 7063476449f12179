package com.hikvision.ivms87a0.function.sign.contacts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.SignTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choosing CC recipients (as the sign-in screens open it, with the ids chosen so far): the
 * contacts of the tenant sorted by pinyin, the preselected one shown as a chip, a second one
 * picked and both returned.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ContactsTest extends SignTestBase {

    @Test
    public void preselectedAndPickedContactsAreReturned() {
        loginAs("hzclerk", "Clerk123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class)
                .putExtra("selected", new ArrayList<>(Arrays.asList("1001")));
        ContactsActivity act = launch(ContactsActivity.class, intent);
        ListView list = (ListView) act.findViewById(R.id.lv_contacts);
        // manager, clerk, inspector, newbie of the same tenant; the user itself is not listed.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4));
        LinearLayout chips = (LinearLayout) act.findViewById(R.id.l1);
        assertEquals(1, chips.getChildCount());
        assertTrue(showsHint((android.widget.EditText) act.findViewById(R.id.et_search)));

        // 李督导 (inspector) sorts first: L < Q < W < Z.
        assertEquals("1003", ((com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel) list.getAdapter().getItem(0)).userId);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(2, chips.getChildCount());

        shadowOf(act).clickMenuItem(R.id.menu_confirm);
        ShadowActivity shadow = shadowOf(act);
        assertEquals(101, shadow.getResultCode());
        List<String> selected = (List<String>) shadow.getResultIntent().getSerializableExtra("selected");
        assertEquals(Arrays.asList("1001", "1003"), selected);
    }
}
