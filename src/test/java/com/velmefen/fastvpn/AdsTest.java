/*
 * Checks how the native and interstitial helpers load, show, report and cap ads. Each test starts
 * from FVTestBase's reset statics, loads into the helpers' static caches and runs the main looper.
 * It then asserts on those statics and on log lines. Organic users must get neither kind of ad,
 * and interstitial loads stop after a cap.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velmefen.fastvpn.pages.FVAboutActivity;
import com.velmefen.fastvpn.pages.FVSetActivity;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Native ads and interstitials. */
public class AdsTest extends FVTestBase {

    /**
     * Matches whole log messages under the tag "Tag", so the click and load-cap checks depend on
     * that exact wording.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** A paid event reached Adjust, which stays unconfigured here. */
    private static boolean revenueTracked() {
        // This is a substring match, so any log text under that tag containing trackAdRevenue
        // counts.
        return ShadowLog.getLogsForTag("Adjust").stream().anyMatch(log -> log.msg.contains("trackAdRevenue"));
    }

    @Test
    public void cachedNativeAdShowsOnceAndItsClickIsReported() {
        FVNativeAdUtils.loadNativeAds(app);
        idle();
        NativeAd cached = FVNativeAdUtils.mNativeAd;
        // Building the home screen takes the cached ad into its template and starts a fresh load.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View template = home.findViewById(R.id.nativeAdView);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(cached.getHeadline(), text(template, R.id.fvAdHeadline));
        assertNotNull(FVNativeAdUtils.mNativeAd);
        // A different object, not merely a non-null one, shows the cached ad was used and
        // replaced.
        assertNotSame(cached, FVNativeAdUtils.mNativeAd);
        assertTrue(revenueTracked());

        // The call-to-action button is the view registered with NativeAdView, so its click is the
        // one reported, with source "main".
        template.findViewById(R.id.fvAdCallToAction).performClick();
        assertTrue(logged("native click from main"));
    }

    @Test
    public void organicUsersGetNoNativeAd() {
        FVNativeAdUtils.loadNativeAds(app);
        idle();
        NativeAd cached = FVNativeAdUtils.mNativeAd;
        // Set after the load, so an ad is cached, yet the settings screen must hide its template
        // and leave the cache untouched.
        FVApplication.isOrganic = true;
        Activity settings = open(new Intent(app, FVSetActivity.class));
        assertEquals(View.GONE, settings.findViewById(R.id.nativeAdView).getVisibility());
        assertSame(cached, FVNativeAdUtils.mNativeAd);
    }

    @Test
    public void interstitialShowsAtMostOnceIn10SecondsAndIsReloaded() {
        Activity activity = open(new Intent(app, FVAboutActivity.class));
        FVInterUtils.loadInterAds(app);
        idle();
        // from records the source passed to the last interstitial that was actually shown.
        FVInterUtils.showInterAd(activity, "first");
        idle();
        assertEquals("first", FVInterUtils.from);
        assertNotNull(FVInterUtils.interstitialAd);
        assertTrue(revenueTracked());

        // Called at once, well inside the 10-second gap, so no show happens and from still says
        // "first".
        FVInterUtils.showInterAd(activity, "second");
        assertEquals("first", FVInterUtils.from);
    }

    @Test
    public void organicUsersGetNoInterstitial() {
        Activity activity = open(new Intent(app, FVAboutActivity.class));
        FVInterUtils.loadInterAds(app);
        idle();
        FVApplication.isOrganic = true;
        FVInterUtils.showInterAd(activity, "organic");
        // from keeps its reset value "" because nothing was shown.
        assertEquals("", FVInterUtils.from);
        // Cleared by hand so that any ad afterwards could only come from this load, which organic
        // users must not get.
        FVInterUtils.interstitialAd = null;
        FVInterUtils.loadInterAds(app);
        idle();
        assertNull(FVInterUtils.interstitialAd);
    }

    @Test
    public void atMostTenInterstitialLoads() {
        // loadCount starts at 0 from the base reset, so these are loads 1 to 10, and each must
        // succeed; the eleventh yields null and logs inter_load_max.
        for (int load = 1; load <= 10; load++) {
            FVInterUtils.interstitialAd = null;
            FVInterUtils.loadInterAds(app);
            idle();
            assertNotNull(FVInterUtils.interstitialAd);
        }
        FVInterUtils.interstitialAd = null;
        FVInterUtils.loadInterAds(app);
        idle();
        assertNull(FVInterUtils.interstitialAd);
        assertTrue(logged("inter_load_max"));
    }
}
