package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.velmefen.fastvpn.pages.FVSplashActivity;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J3 cold start and J4 hot start. */
public class StartTest extends FVTestBase {

    @Test
    public void coldStartPreloadsAdsThenOpensHomeWithTheInterstitial() throws Exception {
        fv().edit().putBoolean("fvNewUser", false).commit();
        launch();
        Activity splash = follow(FVSplashActivity.class);
        assertNotNull(FVInterUtils.interstitialAd);
        assertNotNull(FVNativeAdUtils.mNativeAd);

        waitUntil(splash::isFinishing);
        assertEquals(200, ((ProgressBar) splash.findViewById(R.id.fvProgressBar)).getProgress());
        assertNotNull(started(MainActivity.class));
        assertEquals("app_start", FVInterUtils.from);
    }

    @Test
    public void backToTheForegroundShowsTheAppOpenAdBeforeHome() throws Exception {
        Activity splash = open(hotStart());
        assertNotNull(FVApplication.appOpenAd);
        assertEquals(1, FVApplication.openAdCount);

        waitUntil(splash::isFinishing);
        assertNull(FVApplication.appOpenAd);
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void noAppOpenAdPastSixLoads() throws Exception {
        FVApplication.openAdCount = 6;
        Activity splash = open(hotStart());
        assertNull(FVApplication.appOpenAd);

        waitUntil(splash::isFinishing);
        assertNotNull(started(MainActivity.class));
        assertEquals(6, FVApplication.openAdCount);
    }

    @Test
    public void noAppOpenAdForOrganicUsers() {
        fv().edit().putBoolean("isOrganic", true).commit();
        open(hotStart());
        assertNull(FVApplication.appOpenAd);
        assertEquals(0, FVApplication.openAdCount);
    }

    /** Home goes to the background and comes back: the splash it starts. */
    private Intent hotStart() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(started(FVSplashActivity.class));
        home.pause().stop();
        home.start();
        Intent splash = started(FVSplashActivity.class);
        assertTrue(splash.getBooleanExtra("isFVHotStart", false));
        return splash;
    }
}
