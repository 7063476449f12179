package com.hikvision.ivms87a0.function.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storeinfo.view.StoreInfoAct;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.function.store.storelist.biz.StoreBiz;

import org.junit.Test;

import java.util.ArrayList;

/**
 * M3: the old store search shows the store tree (storeTree) under the first area, and a name search
 * over the stores the list tab saved finds 南京路店 and opens its page.
 */
public class OldStoreSearchTest extends SessionTestBase {

    @Test
    public void treeAndNameSearchOpenTheStore() {
        loginAs("manager", "Manager123");
        // The old home's store tab saved the user's stores before the search was opened.
        final boolean[] saved = new boolean[1];
        new StoreBiz().loadStoreList("manager", new IOnStoreListResultLsn() {
            @Override
            public void onSuccess(ArrayList<Store> storeList, ArrayList<String> noPicList) {
                saved[0] = true;
            }

            @Override
            public void onError(String errorTitle, String errorMsg) {
            }

            @Override
            public void onFail(String failCode, String failMsg) {
            }
        });
        assertTrue(waitFor(() -> saved[0]));

        SearchAct act = launch(SearchAct.class, null);
        ListView tree = (ListView) act.findViewById(R.id.listView);
        // The first column lists what lies under 华东区: 上海 and 杭州.
        assertTrue(waitFor(() -> tree.getAdapter().getCount() == 2));

        EditText box = (EditText) act.findViewById(R.id.search_ed);
        box.setText("南京");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView result = (ListView) act.findViewById(R.id.search_lvResult);
        assertTrue(waitFor(() -> result.getAdapter().getCount() == 1));
        result.performItemClick(null, 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("STORE_ID"));
    }
}
