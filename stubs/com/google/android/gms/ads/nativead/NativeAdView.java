// Stand-in for the mobile ads SDK, which is not served here: no network, no real ads.
// Holds a native ad's views, reports a tap on its call-to-action view as a click and its showing
// as a paid impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdValue;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        callToActionView.setOnClickListener(v -> nativeAd.adListener.onAdClicked());
        // The impression is paid for once the ad is on screen; no ad network pays here.
        new Handler(Looper.getMainLooper()).post(() -> nativeAd.onPaidEventListener.onPaidEvent(new AdValue(0, "USD")));
    }
}
