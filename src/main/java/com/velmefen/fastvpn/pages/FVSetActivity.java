/*
 * Settings menu linking to the rate page, the about page and the external privacy page, with the
 * shared native-ad slot tagged "set". Tapping any of these three sets hasGo, and a later back then
 * shows an interstitial tagged "set". Backing out without visiting one shows none. Here hasGo
 * comes from user taps, not from an intent extra.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;
import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.admob.NativeTemplateStyle;
import com.velmefen.fastvpn.admob.TemplateView;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

public class FVSetActivity extends AppCompatActivity {

    /**
     * Starts false on each creation and becomes true only after a link tap; it is not saved, so
     * recreation resets it.
     */
    private boolean hasGo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvset);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        findViewById(R.id.fvBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.fvRateView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FVSetActivity.this,FVRateActivity.class);
                startActivity(intent);
                // The flag takes effect when the user later backs out of this settings screen, not
                // when leaving the rate page.
                hasGo = true;
            }
        });

        findViewById(R.id.fvAboutView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FVSetActivity.this,FVAboutActivity.class);
                startActivity(intent);
                hasGo = true;
            }
        });

        findViewById(R.id.fvPrivacyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://www.vpnapp.example/privacy.html");
                intent.setData(uri);
                startActivity(intent);
                // Opening the external privacy page counts the same as visiting an in-app page for
                // the interstitial on back.
                hasGo = true;
            }
        });
        //广告展示
        showTheNativeAd();
    }

    /**
     * Organic users get only an analytics event; otherwise a cached native ad is shown under "set"
     * and then cleared, and a new load starts whether or not one was shown.
     */
    private void showTheNativeAd() {
        if (FVApplication.isOrganic) {
            Log.e("Tag", "native ad organic");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("native_show_organic",new Bundle());
        } else {
            FVNativeAdUtils.from = "set";
            if (FVNativeAdUtils.mNativeAd != null) {
                NativeTemplateStyle mediumTemplate = new NativeTemplateStyle
                        .Builder()
                        .build();
                TemplateView template = findViewById(R.id.nativeAdView);
                template.setStyles(mediumTemplate);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(FVNativeAdUtils.mNativeAd);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_set",new Bundle());
                FVNativeAdUtils.mNativeAd = null;
            }
            FVNativeAdUtils.loadNativeAds(getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first; the interstitial is then requested with
        // this activity as host.
        if (hasGo) {
            FVInterUtils.showInterAd(this, "set");
        }
    }
}
