// Stand-in for the mobile ads SDK, which is not served here: no network, no real ads.
// The common part of the interstitial and the app-open ad: show() plays a whole ad at once, as if
// the user saw it and closed it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private OnPaidEventListener onPaidEventListener = adValue -> {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        // The user closes the ad after show() has returned; the paid event, worth nothing as no ad
        // network pays here, arrives after that.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onAdDismissedFullScreenContent);
        main.post(() -> onPaidEventListener.onPaidEvent(new AdValue(0, "USD")));
    }
}
