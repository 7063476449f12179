package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imgmanager.ImagesManager;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * D1 live view of a store's cameras, D2 favourite a camera, D6 snapshot and full screen during live view.
 */
public class LiveViewTest extends VideoPatrolTestBase {

    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    @Test
    public void storeOpensWithItsCamerasAndPlaysTheFirstOnline() {
        NewRealPlayActivity act = openStore("1001");

        waitPlaying(act, "收银台");
        assertEquals(3, tabs(act).videoFragmentDeviceList.videoGridAdapter.getCount());
        // Playing a camera records it as recently viewed.
        assertTrue(waitFor(() -> "4001".equals(userList("1001", "recentCameras").get(0))));
    }

    @Test
    public void favouriteCameraShowsInMyCollection() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        tapCamera(act, "4003");
        waitPlaying(act, "入口");

        act.findViewById(R.id.video_ibCollect).performClick();

        assertTrue(waitFor(() -> userList("1001", "favoCameras").contains("4003")));
        // Opening the "my collection" tab reloads it from the server.
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertTrue(waitFor(() -> tabs(act).isCollected("4003")));
    }

    @Test
    public void captureSavesAPictureForTheImageManager() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        act.findViewById(R.id.captureBtn_new).performClick();

        assertTrue(waitTicking(() -> {
            ImagesManager.getInstance().loadLocalImages();
            for (String day : ImagesManager.getInstance().getDateList()) {
                for (Image image : ImagesManager.getInstance().getImageListForDate(day)) {
                    if (image.getType() == Image.ImageType.IMAGE && image.getName().startsWith("D10000001_")) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    @Test
    public void fullScreenKeepsTheCameraPlaying() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        tap(act.findViewById(R.id.fullscreen_button));
        // The host turns the screen as the app asked.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<?> screen = controllerOf(act).configurationChange(new Configuration(act.getResources().getConfiguration()));

        assertSame(act, screen.get());
        assertEquals(View.GONE, act.findViewById(R.id.video_toolbar).getVisibility());
        waitPlaying(act, "收银台");
    }
}
