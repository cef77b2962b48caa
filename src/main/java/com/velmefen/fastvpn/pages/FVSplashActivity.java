/*
 * Shows a splash screen with a timer-driven progress bar and then opens the main screen. It first
 * reads the stored organic flag into FVApplication, because every ad path checks that flag. It
 * then starts the Mobile Ads SDK, and once the SDK is ready it asks FVInterUtils and
 * FVNativeAdUtils to preload their ads. When launched with the hot-start extra, it also begins
 * loading an app-open ad into FVApplication.appOpenAd. When the counter ends, a hot start with a
 * cached app-open ad shows that ad; otherwise the main screen opens and an interstitial is
 * offered.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;
import com.velmefen.fastvpn.MainActivity;
import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

import java.util.Timer;
import java.util.TimerTask;

public class FVSplashActivity extends AppCompatActivity {
    /**
     * Tick count, changed only on the UI thread by FVTimeCounter; it is both the progress bar
     * value and the exit condition at 200.
     */
    private int progress = 0;
    private ProgressBar fvProgressBar;
    /**
     * Copied from the launching intent in onCreate; it decides whether an app-open ad is preloaded
     * and whether one may be shown at the end.
     */
    private boolean isFVHotStart = false;
    /**
     * Kept so onDestroy can stop the ticking if the activity goes away before the count finishes.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvsplash);

        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        // A missing "isOrganic" value reads as false, so ads stay enabled unless true has been
        // stored in the "fv" preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("fv", MODE_PRIVATE);
        // Must run before the SDK callback and cacheOpenAd below, since all of them return early
        // when this flag is true.
        FVApplication.isOrganic = sharedPreferences.getBoolean("isOrganic", false);


        // Initialization is asynchronous, and the preloads run from its callback, so they may
        // start after the timer has begun ticking.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FVInterUtils.loadInterAds(getApplicationContext());
                FVNativeAdUtils.loadNativeAds(getApplicationContext());
            }
        });

        fvProgressBar = findViewById(R.id.fvProgressBar);

        isFVHotStart = getIntent().getBooleanExtra("isFVHotStart", false);
        if (isFVHotStart) {
            // The load is asynchronous and has only the timer's run to finish, because the tick
            // handler checks appOpenAd once, at count 200.
            cacheOpenAd();
        }

        FVTimeCounter fvTimeCounter = new FVTimeCounter();
        timer = new Timer();
        // The first tick runs at once and then every 50 ms, so 200 ticks take about 200 × 50 =
        // 10,000 ms before the exit check fires.
        timer.schedule(fvTimeCounter, 0, 50);

        FirebaseAnalytics.getInstance(this).logEvent("app_start", new Bundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so no further ticks post UI work to a destroyed activity.
        timer.cancel();
    }

    /**
     * Guards run in order: organic users, the attempt cap, then an already cached ad; each early
     * return skips the request.
     */
    private void cacheOpenAd() {
        if (FVApplication.isOrganic) {
            Log.e("Tag", "open ad organic");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_organic", new Bundle());
            return;
        }
        // The shared counter is incremented before each request, so failed loads count too; once
        // it passes 5, no further request starts.
        if (FVApplication.openAdCount > 5) {
            Log.e("Tag", "open_ad_max");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_max", new Bundle());
            return;
        }
        // An ad already cached is kept and reused rather than replaced.
        if (FVApplication.appOpenAd != null) return;
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_dy", new Bundle());
        Log.e("Tag", "open_ad_start_load");
        FVApplication.openAdCount++;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(getApplicationContext(),"ca-app-pub-0000000000000000/0000000001",
                adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e("Tag","open Ad was loaded.");
                        // Stored in the application-wide field rather than on this activity, so
                        // any later splash instance can show it.
                        FVApplication.appOpenAd = ad;
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_cached", new Bundle());
                        ad.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                ResponseInfo responseInfo = ad.getResponseInfo();
                                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                                // getValueMicros is in millionths of the currency unit; for
                                // example, 2500 micros becomes 0.0025.
                                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                // The network name is attached only when the SDK reports which
                                // adapter filled the ad.
                                if (loadedAdapterResponseInfo != null) {
                                    adRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName());
                                }
                                Adjust.trackAdRevenue(adRevenue);

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry here; openAdCount has already counted this attempt.
                        Log.e("Tag", "open ad " + loadAdError.getMessage());
                    }

                });

    }

    /**
     * Called only from the tick handler after it has checked that appOpenAd is non-null; the
     * callback is set before show() so that dismissal and failure reach this activity.
     */
    private void showOpenAd() {

        FVApplication.appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // After dismissal, the main screen opens 50 ms later through the progress
                        // bar's message queue.
                        fvProgressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(FVSplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 50);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Cleared so the failed ad is not offered again; the user then goes
                        // straight to the main screen.
                        FVApplication.appOpenAd = null;

                        Intent intent = new Intent(FVSplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_show_sb", new Bundle());


                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_show_cg", new Bundle());
                        // Cleared once shown, so the next hot start's cacheOpenAd can request a
                        // new ad.
                        FVApplication.appOpenAd = null;


                    }
                });
        FVApplication.appOpenAd.show(FVSplashActivity.this);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_show", new Bundle());
    }


    // Advances the progress bar every tick; after 200 ticks leaves the splash screen.
    private class FVTimeCounter extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs inside runOnUiThread, so the counter and the view are touched only on
                    // the UI thread.
                    progress++;
                    fvProgressBar.setProgress(progress);

                    if (progress == 200) {
                        // Inside this Runnable, cancel() resolves to the enclosing TimerTask,
                        // which stops further ticks; the Timer itself is stopped in onDestroy.
                        cancel();

                        // A hot start with a cached app-open ad leaves navigation to that ad's
                        // callbacks instead of opening the main screen here.
                        if (isFVHotStart && FVApplication.appOpenAd != null) {
                            showOpenAd();
                            return;
                        }

                        // Otherwise the main screen is started first, then an interstitial is
                        // requested on this activity, and only then does the splash finish.
                        Intent intent = new Intent(FVSplashActivity.this, MainActivity.class);
                        startActivity(intent);

                        // FVInterUtils applies its own checks; if no ad is cached, this starts a
                        // load instead of showing anything.
                        FVInterUtils.showInterAd(FVSplashActivity.this, "app_start");

                        finish();
                    }
                }
            });
        }
    }
}
