package com.velmefen.fastvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velmefen.fastvpn.pages.FVAgreeActivity;
import com.velmefen.fastvpn.pages.FVSplashActivity;

/**
 * Holds the state the screens share, and starts the splash with isFVHotStart=true when the app
 * comes back to the foreground.
 */
public class FVApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean isFVConnected = false;
    public static boolean isOrganic = false;
    public static AppOpenAd appOpenAd = null;
    /** App-open loads so far; FVSplashActivity stops loading past 5. */
    public static int openAdCount = 0;

    private int startedActivities = 0;
    private boolean wasInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Back from the background, unless the consent or splash screen is the one coming up.
        if (startedActivities++ == 0 && wasInBackground
                && !(activity instanceof FVAgreeActivity) && !(activity instanceof FVSplashActivity)) {
            Intent intent = new Intent(activity, FVSplashActivity.class);
            intent.putExtra("isFVHotStart", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
