/*
 * Drives a first launch from the start page through the splash to the guide, checks that the guide
 * has three pages, taps start on the last page, and expects the login screen with the guide flag
 * cleared. Each activity is reached by following the intent the previous one started, so the steps
 * must run in this order.
 */
package com.hikvision.ivms87a0.function.guidepage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.login.StartPageAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.login.view.SplashActivity;

import org.junit.Test;

/**
 * On the first start the launcher opens the splash, which shows the three guide pages once;
 * the last page leads to the login screen, and later starts skip the guide.
 */
public class FirstRunGuideTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenLogin() throws Exception {
        StartPageAct start = launch(StartPageAct.class, new Intent());
        Activity splash = follow(nextStarted(start));
        assertEquals(SplashActivity.class, splash.getClass());
        Activity guide = follow(nextStarted(splash));
        assertEquals(GuidePageAct.class, guide.getClass());
        // By the time the guide is open, the first-login preference must hold the string "1".
        assertEquals("1", Spf_LoginInfo.getFirstLogin(guide));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidepage_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; the start button is looked up only after the
        // wait, and the click would throw if the lookup still returned null.
        pager.setCurrentItem(2);
        waitFor(() -> guide.findViewById(R.id.guidepage_btn_start) != null);
        guide.findViewById(R.id.guidepage_btn_start).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertEquals(false, SpfIsGuide.isGuide(guide));
    }
}
