package com.hikvision.ivms87a0.function.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
 * The old store search shows the store tree (storeTree) under the first area, and a name search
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
        // the toolbar with the search box stands at the top, the tree under it
        View bar = act.findViewById(R.id.toolbar);
        assertTrue(inBar(bar, act.findViewById(R.id.search_ed)) && underBar(bar, tree));
        // tapping 上海 opens its stores in a second column beside the first
        ViewGroup columns = (ViewGroup) act.findViewById(R.id.R1);
        assertTrue(waitFor(() -> tree.getChildCount() == 2 && onScreen(tree.getChildAt(0))));
        tree.performItemClick(tree.getChildAt(0), 0, tree.getItemIdAtPosition(0));
        assertEquals(2, columns.getChildCount());
        ListView stores = (ListView) columns.getChildAt(1);
        assertTrue(waitFor(() -> stores.getChildCount() > 0 && sized(stores)));

        EditText box = (EditText) act.findViewById(R.id.search_ed);
        // the box says what goes in it, and the voice button beside it shows its word
        assertTrue(showsHint(box) && showsItsWord(act.findViewById(R.id.search_ivVoice)));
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
