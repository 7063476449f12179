package com.hikvision.ivms87a0.function;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;

import org.robolectric.RuntimeEnvironment;

public abstract class SessionTestBase extends AppTestBase {

    /** A wait of real time, for the video and device screens that throttle taps by the wall clock. */
    protected static void pause(long millis) {
        waitFor(() -> false, millis);
    }

    /** Taps a store's row in the store picker opened with the given type; returns the screen the picker starts. */
    protected static Intent pickStore(int type, String storeId) {
        SelectStoreListAct picker = launch(SelectStoreListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectStoreListAct.class).putExtra("type", type));
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof StoreByUserIdObj && storeId.equals(((StoreByUserIdObj) row).getStoreId())) list.performItemClick(null, i, i);
        }
        Intent next = nextStarted(picker, 2000);
        assertNotNull("the picker opened nothing for store " + storeId, next);
        return next;
    }
}
