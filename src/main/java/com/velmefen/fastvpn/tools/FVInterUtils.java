/*
 * Keeps at most one interstitial ad cached in static state and shows it on request. loadInterAds
 * sends a request unless an ad is cached, a request is in flight, the attempt cap is reached or
 * the user is organic. Its load callback stores the ad and attaches the show and revenue
 * callbacks. showInterAd throttles display, records the caller's tag in from for event names, and
 * starts a load when nothing is cached. Dismissal clears the cache and loads the next ad, so a
 * shown ad is replaced.
 */
package com.velmefen.fastvpn.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;

public class FVInterUtils {
    /**
     * The cached ad; non-null means it is ready to show. It is set only by the load callback and
     * cleared on dismissal or on a failed show.
     */
    public static InterstitialAd interstitialAd = null;
    /**
     * Tag of the latest caller that showed an ad; the click and show callbacks read it when they
     * fire, so their events name that placement.
     */
    public static String from = "";

    /**
     * True from the moment a request is sent until either load callback runs, which blocks
     * overlapping requests.
     */
    private static boolean isLoading = false;
    /**
     * Counts requests sent in this process, including failed ones; nothing here resets it.
     */
    private static int loadCount = 0;

    public static void loadInterAds(Context context) {
        if (isLoading ) return;
        if (interstitialAd != null) return;

        // The check is > 9, so ten requests are allowed (counts 0 to 9), and the eleventh call
        // logs inter_load_max instead.
        if (loadCount > 9) {
            FirebaseAnalytics.getInstance(context).logEvent("inter_load_max", new Bundle());
            Log.e("Tag", "inter_load_max");
            return;
        }

        if (FVApplication.isOrganic) {
            Log.e("Tag", "inter ad organic");
            FirebaseAnalytics.getInstance(context).logEvent("inter_load_organic", new Bundle());
            return;
        }

        Log.e("Tag", "inter start load");
        FirebaseAnalytics.getInstance(context).logEvent("CP_load", new Bundle());
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build(),

                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the flag lets a later load or showInterAd call retry, up to the
                        // cap.
                        isLoading = false;
                        FVInterUtils.interstitialAd = null;

                        Log.e("Tag", "inter load failed");
                        FirebaseAnalytics.getInstance(context).logEvent("CP_sb", new Bundle());
                        Bundle bundle = new Bundle();
                        bundle.putString("info", loadAdError.getMessage());
                        FirebaseAnalytics.getInstance(context).logEvent("cache_sb_info", bundle);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback parameter shadows the static field, so the field is named
                        // with its class.
                        FVInterUtils.interstitialAd = interstitialAd;
                        isLoading = false;

                        Log.e("Tag", "inter load suc");
                        FirebaseAnalytics.getInstance(context).logEvent("CP_up", new Bundle());
                        FVInterUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();

                                FirebaseAnalytics.getInstance(context).logEvent("cp_click_" + from, new Bundle());
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                FVInterUtils.interstitialAd = null;


                                // Preloads the next ad at once with the context captured at load
                                // time; the same guards apply, including the cap.
                                loadInterAds(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);


                                // No reload here; the next showInterAd call that finds the cache
                                // empty starts one.
                                FVInterUtils.interstitialAd = null;

                                FirebaseAnalytics.getInstance(context).logEvent("CP_show_sb", new Bundle());
                                Bundle bundle = new Bundle();
                                bundle.putString("info", adError.getMessage());
                                FirebaseAnalytics.getInstance(context).logEvent("show_sb_info", bundle);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();                                 }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();

                                Log.e("Tag", "inter showed");
                                FirebaseAnalytics.getInstance(context).logEvent("CP_show_cg_" + from, new Bundle());

                            }
                        });

                        FVInterUtils.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                // Uses the ad passed to onAdLoaded, which is still available after
                                // the static field has been cleared.
                                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                                // Converts micros to currency units, e.g. 150000 becomes 0.15.
                                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                if (loadedAdapterResponseInfo != null) {
                                    adRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName());
                                }
                                Adjust.trackAdRevenue(adRevenue);

                            }
                        });

                    }
                });

        // Set after load() returns; the callbacks arrive asynchronously and reset it.
        isLoading = true;
        loadCount++;

    }

    /**
     * Time of the last show in milliseconds; because it starts at 0, the first call is never
     * throttled.
     */
    private static long showTime = 0;

    public static void showInterAd(Activity activity, String from) {
        // At most one interstitial every 10 seconds.
        if (System.currentTimeMillis() - showTime < 10000) return;

        if (FVApplication.isOrganic) {
            Log.e("Tag", "inter ad organic");
            FirebaseAnalytics.getInstance(activity).logEvent("inter_show_organic", new Bundle());
            return;
        }

        if (interstitialAd != null) {
            // Written before show() so the callbacks see this caller's tag; for example,
            // "app_start" produces CP_show_cg_app_start.
            FVInterUtils.from = from;

            interstitialAd.show(activity);

            FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent("CP_dy_" + from, new Bundle());

            // Stamped only when an ad was shown, so organic or empty-cache calls do not start the
            // 10-second window.
            FVInterUtils.showTime = System.currentTimeMillis();
        } else {
            // With nothing cached, this call shows nothing and starts a load so that a later call
            // can show an ad.
            loadInterAds(activity);
        }
    }

}
