package com.hikvision.ivms87a0.function.sign.workattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.function.sign.footer.FooterFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInSignAct;
import com.hikvision.ivms87a0.function.sign.workattendance.storeout.StoreOutFrg;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import server.J;
import server.StubServer;

/**
 * G2 signing in at a store (store list → sign-in screen → camera photo → submit) and G3 signing in
 * in the field (located place → camera photo → submit), as hzclerk near store 2003 (the default
 * stand-in location is in Hangzhou).
 */
public class WorkAttendanceTest extends SessionTestBase {

    static <T extends Fragment> T frg(SignHomeAct act, Class<T> cls) {
        Fragment home = act.getSupportFragmentManager().findFragmentByTag(WorkAttendanceFrg.class.getSimpleName());
        if (home == null) {
            return null;
        }
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Plays the camera: writes a photo where the app asked for it and answers OK. */
    static void takePhoto(Activity act) throws Exception {
        Intent camera = nextStarted(act);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static List<JsonObject> signinsOf(String userId) {
        return StubServer.state().where("signins", "userId", userId);
    }

    @Test
    public void signInAtAStoreThenItIsInTodaysFootprints() throws Exception {
        loginAs("hzclerk", "Clerk123");
        SignHomeAct home = launch(SignHomeAct.class, null);
        assertTrue(waitTicking(() -> frg(home, StoreInFrg.class) != null
                && ((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.scrollView)).getRefreshableView().getCount() > 0
                && rows(((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.scrollView)).getRefreshableView()) > 0));
        ListView stores = ((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.scrollView)).getRefreshableView();
        stores.performItemClick(null, 1, 0);
        Intent open = nextStarted(home);
        assertEquals("2003", open.getStringExtra("STORE_ID"));

        StoreInSignAct sign = (StoreInSignAct) follow(open);
        sign.findViewById(R.id.openCamera).performClick();
        takePhoto(sign);
        sign.findViewById(R.id.tb).performClick();
        assertTrue(waitFor(sign::isFinishing));

        List<JsonObject> mine = signinsOf("1006");
        JsonObject last = mine.get(mine.size() - 1);
        assertEquals(2, mine.size());
        assertEquals("2003", J.s(last, "storeId"));
        assertEquals(1, J.i(last, "signinType", 0));

        // The sign-in screen answers 1001; the home then shows my footprints of today.
        shadowOf(home).receiveResult(open, 1001, null);
        assertTrue(waitTicking(() -> {
            Fragment footer = home.getSupportFragmentManager().findFragmentByTag("FooterHomeFrg");
            if (footer == null || footer.isHidden()) {
                return false;
            }
            for (Fragment f : footer.getChildFragmentManager().getFragments()) {
                if (f instanceof FooterFrg && f.getView() != null) {
                    return rows(((PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView()) == 2;
                }
            }
            return false;
        }));
    }

    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void fieldSignInNeedsALocationThenIsStored() throws Exception {
        loginAs("hzclerk", "Clerk123");
        SignHomeAct home = launch(SignHomeAct.class, null);
        home.findViewById(R.id.check_week).performClick();
        assertTrue(waitTicking(() -> frg(home, StoreOutFrg.class) != null && frg(home, StoreOutFrg.class).getView() != null));
        StoreOutFrg out = frg(home, StoreOutFrg.class);
        out.getView().findViewById(R.id.addImage).performClick();
        takePhoto(home);
        // Waits for the located place to be shown before submitting.
        assertTrue(waitTicking(() -> out.getView().findViewById(R.id.tb) != null && signinsOf("1006").size() == 1
                && !((android.widget.TextView) out.getView().findViewById(R.id.address)).getText().toString().isEmpty()
                && !((android.widget.TextView) out.getView().findViewById(R.id.address)).getText().toString()
                        .equals(home.getString(R.string.sign_get_add_ing))));
        out.getView().findViewById(R.id.tb).performClick();
        assertTrue(waitTicking(() -> signinsOf("1006").size() == 2));
        JsonObject last = signinsOf("1006").get(1);
        assertEquals(2, J.i(last, "signinType", 0));
        assertTrue(J.d(last, "signinLat", 0) > 30);
        assertTrue(waitFor(() -> home.getString(R.string.sign_success).equals(ShadowToast.getTextOfLatestToast())));
    }
}
