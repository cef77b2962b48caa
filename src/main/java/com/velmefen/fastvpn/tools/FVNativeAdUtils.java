/*
 * Preloads one native ad into a static field for other code to display, reporting paid events to
 * Adjust and clicks to Firebase. Loading is skipped while a request is in flight, when an ad is
 * already cached, or for organic users. Unlike the interstitial helper, there is no attempt cap,
 * so failed loads can be retried indefinitely. The in-flight flag is cleared by both the success
 * and the failure callbacks.
 */
package com.velmefen.fastvpn.tools;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;

public class FVNativeAdUtils {
    /**
     * Filled only by the loaded callback and never cleared in this class, so once it is set, later
     * loadNativeAds calls return immediately.
     */
    public static NativeAd mNativeAd;

    /**
     * Placement tag set by callers and read only when a click happens; if it was never set,
     * concatenation yields "YS_click_null".
     */
    public static String from;
    /**
     * Set after loadAd() and reset by either the loaded or the failed callback.
     */
    private static boolean isLoading = false;

    public static void loadNativeAds(Context context) {
        if (isLoading) return;
        if (mNativeAd != null) return;
        if (FVApplication.isOrganic) {
            Log.e("Tag", "native ad organic");
            FirebaseAnalytics.getInstance(context).logEvent("native_load_organic", new Bundle());
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000003")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.e("Tag", "on native cached");

                        isLoading = false;

                        FirebaseAnalytics.getInstance(context).logEvent("YS_load", new Bundle());
                        // From here on, loadNativeAds returns early at the cached-ad check.
                        mNativeAd = nativeAd;

                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                // Reads the response from the captured nativeAd parameter rather
                                // than the static field.
                                ResponseInfo responseInfo = nativeAd.getResponseInfo();
                                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                                // Micros become currency units, e.g. 1000000 becomes 1.0.
                                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                if (loadedAdapterResponseInfo != null) {
                                    adRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName());
                                }
                                Adjust.trackAdRevenue(adRevenue);
                            }
                        });
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        FirebaseAnalytics.getInstance(context).logEvent("YS_click_" + from, new Bundle());

                        Log.e("Tag", "native click from " + from);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);


                        // Only the flag is reset, which allows the next call to retry; no failure
                        // event is logged.
                        isLoading = false;
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.e("Tag", "on native opened");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        // Set after loadAd() returns, so it marks the request as in flight until a callback clears
        // it.
        isLoading = true;
        FirebaseAnalytics.getInstance(context).logEvent("YS_dy", new Bundle());

        Log.e("Tag", "native ad start load");

    }



}
