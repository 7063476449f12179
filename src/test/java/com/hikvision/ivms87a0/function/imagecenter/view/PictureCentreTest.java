package com.hikvision.ivms87a0.function.imagecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The picture centre (Apps tab) lists the camera pictures of the manager's stores by day; the
 * scene filter 出入口 keeps that scene's pictures, and a tap opens the picture full screen.
 */
public class PictureCentreTest extends SessionTestBase {

    @Test
    public void filtersByScenesAndOpensAPicture() throws Exception {
        loginAs("manager", "Manager123");
        ImageCenterAct act = launch(ImageCenterAct.class, null);
        RecyclerView grid = (RecyclerView) act.findViewById(R.id.recyclerview);
        // 14 pictures taken on 7 days: one header row per day
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 21));

        // the toolbar's store filter and "more" show their words
        assertTrue(showsItsWord(act.findViewById(R.id.saixun)) && showsItsWord(act.findViewById(R.id.showMore))
                && showsItsWord(act.findViewById(R.id.back)));
        act.findViewById(R.id.showMore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.l1).performClick();
        ListView scenes = (ListView) act.findViewById(R.id.scenelistView);
        // the scenes come in their own answer, which may follow the pictures'
        assertTrue(waitFor(() -> scenes.getAdapter().getCount() == 5));
        scenes.performItemClick(null, 2, 2);
        // 出入口: 5 pictures on 4 days
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 9));

        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(1);
        first.itemView.performClick();
        Intent big = shadowOf(act).getNextStartedActivity();
        assertEquals(PicCenterBigAct.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("PictureId").equals("9004") || big.getStringExtra("PictureId").equals("9007"));
        // the bar under the picture says what a tap on it does
        PicCenterBigAct pic = (PicCenterBigAct) follow(big);
        assertTrue(waitFor(() -> showsItsWord(pic.findViewById(R.id.imageView1))));
    }

    @Test
    public void noPicturesShowsTheEmptyPicture() {
        // none of the manager's stores has a picture: the first page comes back with no rows
        StubServer.state().t("pictures").clear();
        loginAs("manager", "Manager123");
        ImageCenterAct act = launch(ImageCenterAct.class, null);
        assertTrue(waitFor(() -> act.findViewById(R.id.kongbai).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, act.findViewById(R.id.recyclerview).getVisibility());
    }
}
