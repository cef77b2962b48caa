/*
 * Inflates native_template into itself on construction, then setNativeAd copies a NativeAd's
 * headline, body and call-to-action text into that layout. The button is registered as the
 * call-to-action view before the ad is handed to the NativeAdView, so taps on it count as clicks
 * on this ad.
 */
package com.velmefen.fastvpn.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velmefen.fastvpn.R;

/**
 * Shows a native ad's headline, body and call to action inside the ads SDK's NativeAdView, which
 * reports clicks on the call to action.
 */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent puts the template's views inside this FrameLayout, where
        // setNativeAd can find them by id.
        LayoutInflater.from(context).inflate(R.layout.native_template, this);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAdView nativeAdView = findViewById(R.id.fvNativeAdView);
        ((TextView) findViewById(R.id.fvAdHeadline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.fvAdBody)).setText(nativeAd.getBody());
        Button callToAction = findViewById(R.id.fvAdCallToAction);
        callToAction.setText(nativeAd.getCallToAction());
        // Asset views are registered before setNativeAd so the ad is bound with its click target
        // already in place.
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setNativeAd(nativeAd);
    }
}
