package com.hikvision.ivms87a0.http;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;

import org.junit.Test;

/**
 * The debug screen lists the back-end addresses and a tapped one is saved as the address for
 * the next start.
 */
public class ReSetUrlTest extends AppTestBase {

    @Test
    public void tappedAddressIsSaved() {
        ReSetUrl act = launch(ReSetUrl.class, null);
        ListView list = (ListView) act.findViewById(R.id.list1);
        assertEquals(HttpTool.urls.length, list.getAdapter().getCount());

        View row = list.getChildAt(0);
        assertEquals(HttpTool.urls[0], ((TextView) row.findViewById(R.id.url)).getText().toString());
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        assertEquals(HttpTool.urls[0], HttpTool.getURL(act));
    }
}
