/*
 * Tests the splash screen on cold and hot starts, using static ad fields of FVInterUtils,
 * FVNativeAdUtils and FVApplication and the fv() preferences as the state they set and check. On a
 * cold start with fvNewUser false, the interstitial and native ads are loaded while the splash is
 * open, and its progress reaches 200 before MainActivity starts. Pressing back stops the splash's
 * counter. Stopping and restarting home opens a hot-start splash that loads and counts an app-open
 * ad, then clears it on the way home. Organic users, or a count already at 6, get no app-open ad
 * but still reach home.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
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

/** Cold start and hot start. */
public class StartTest extends FVTestBase {

    @Test
    public void coldStartPreloadsAdsThenOpensHomeWithTheInterstitial() throws Exception {
        // Written before launch() so the splash reads fvNewUser as false when it starts.
        fv().edit().putBoolean("fvNewUser", false).commit();
        launch();
        Activity splash = follow(FVSplashActivity.class);
        // Both ads already exist while the splash is still showing, so they were loaded before it
        // hands off.
        assertNotNull(FVInterUtils.interstitialAd);
        assertNotNull(FVNativeAdUtils.mNativeAd);

        waitUntil(splash::isFinishing);
        // The bar reads 200 once the splash finishes, so its counter ran to the end rather than
        // being cut short.
        assertEquals(200, ((ProgressBar) splash.findViewById(R.id.fvProgressBar)).getProgress());
        assertNotNull(started(MainActivity.class));
        // The interstitial shown on the way home is tagged app_start in FVInterUtils.from.
        assertEquals("app_start", FVInterUtils.from);
    }

    @Test
    public void backOnTheSplashStopsItsCounter() throws Exception {
        // setup() runs create, start, resume and visible, so the counter is already running when
        // back is pressed.
        ActivityController<FVSplashActivity> splash = Robolectric.buildActivity(FVSplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ProgressBar progressBar = splash.get().findViewById(R.id.fvProgressBar);
        // The first 100 ms lets any step already posted land; the following 300 ms must leave the
        // progress exactly where it was.
        runFor(100);
        int progress = progressBar.getProgress();
        runFor(300);
        assertEquals(progress, progressBar.getProgress());
    }

    @Test
    public void backToTheForegroundShowsTheAppOpenAdBeforeHome() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up home alone must not open the splash; only the later return from stop does.
        assertNull(started(FVSplashActivity.class));
        // pause().stop() then start() puts home in the background and back, which must send a
        // splash intent with isFVHotStart true.
        home.pause().stop();
        home.start();
        Intent hotStart = started(FVSplashActivity.class);
        assertTrue(hotStart.getBooleanExtra("isFVHotStart", false));

        Activity splash = open(hotStart);
        assertNotNull(FVApplication.appOpenAd);
        // One hot start loads exactly one app-open ad, so the count goes from 0 to 1.
        assertEquals(1, FVApplication.openAdCount);

        waitUntil(splash::isFinishing);
        // The ad is cleared once shown, so it is null by the time the splash finishes.
        assertNull(FVApplication.appOpenAd);
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void noAppOpenAdForOrganicUsersNorPastSixLoads() throws Exception {
        fv().edit().putBoolean("isOrganic", true).commit();
        Activity organic = open(hotSplash());
        assertNull(FVApplication.appOpenAd);
        // With isOrganic true no load is attempted, so the count stays at 0.
        assertEquals(0, FVApplication.openAdCount);

        fv().edit().putBoolean("isOrganic", false).commit();
        // Starting the count at 6 must block the load: appOpenAd stays null and the count stays 6,
        // not 7.
        FVApplication.openAdCount = 6;
        Activity pastCap = open(hotSplash());
        assertNull(FVApplication.appOpenAd);
        assertEquals(6, FVApplication.openAdCount);

        // Neither splash has an ad to show, yet both must still finish and lead home.
        waitUntil(() -> organic.isFinishing() && pastCap.isFinishing());
        assertNotNull(started(MainActivity.class));
    }

    /**
     * Builds the same intent that restarting home sends, so the hot-start path can be opened
     * directly.
     */
    private Intent hotSplash() {
        return new Intent(app, FVSplashActivity.class).putExtra("isFVHotStart", true);
    }
}
