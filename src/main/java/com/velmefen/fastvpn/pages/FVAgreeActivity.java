/*
 * Launch gate that checks the fvNewUser flag in the "fv" preferences and either shows the
 * first-run consent screen or goes straight to the splash screen. On first run it queries the Play
 * install referrer and stores whether the referrer text contains "organic" in preferences and in
 * FVApplication.isOrganic. It also logs a first-start event. Tapping accept clears fvNewUser so
 * later launches skip this screen; close only finishes, and the privacy text opens a web page.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;
import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

public class FVAgreeActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    /**
     * Kept in a field so the asynchronous callback can read the referrer and end the connection on
     * the same client.
     */
    InstallReferrerClient referrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvagree);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);
        preferences = getSharedPreferences("fv", MODE_PRIVATE);
        // Restores the organic flag saved by an earlier referrer lookup so screens reading
        // FVApplication.isOrganic see it at once; it is false when never saved.
        FVApplication.isOrganic = preferences.getBoolean("isOrganic",false);
        // A missing key counts as new, so this branch runs on every launch until accept is tapped.
        if (preferences.getBoolean("fvNewUser",true)) {  //是不是新用户
            // 是新用户
            getFastInstallInfo();
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("app_first_start",new Bundle());
        } else {
            // Returning users never see the consent UI; this forwards to the splash screen and
            // removes this activity from the back stack.
            startActivity(new Intent(FVAgreeActivity.this, FVSplashActivity.class));
            finish();
        }

        findViewById(R.id.fvCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.fvAcceptBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("agree_click",new Bundle());
                // This is the only place fvNewUser becomes false, so closing without accepting
                // repeats the referrer lookup and first-start event on the next launch.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("fvNewUser",false);
                edit.apply();
                Intent intent = new Intent(FVAgreeActivity.this, FVSplashActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView fvPrivacyView = findViewById(R.id.fvPrivacyView);
        // Underlines the privacy text through its paint flags so it reads as a link.
        fvPrivacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        fvPrivacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://www.vpnapp.example/privacy.html");
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Connects asynchronously; the result arrives in the callback after onCreate has returned, so
     * isOrganic can change while this screen is showing.
     */
    private void getFastInstallInfo() {
        referrerClient= InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        // Connection established.
                        Log.e("Tag","google play ok");

                        // Sends an Adjust event with a fixed revenue of 0.01 USD whenever the
                        // connection succeeds, before the referrer itself is read.
                        AdjustEvent adjustEvent = new AdjustEvent("l10rdc");
                        adjustEvent.setRevenue(0.01, "USD");
                        Adjust.trackEvent(adjustEvent);
                        try {

                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            SharedPreferences.Editor fv = preferences.edit();
                            // Organic means the referrer contains "organic" anywhere, e.g.
                            // "utm_source=google-play&utm_medium=organic" stores true and any
                            // other text stores false.
                            fv.putBoolean("isOrganic",referrerUrl.contains("organic"));
                            fv.apply();
                            FVApplication.isOrganic = referrerUrl.contains("organic");
                            Bundle bundle = new Bundle();
                            bundle.putString("referrerUrl",referrerUrl);
                            Log.e("url ",referrerUrl);
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("install_from",bundle);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        //无法获取到相关的信息
                        Log.e("Tag","google play FEATURE_NOT_SUPPORTED");
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        //连接服务出现错误
                        Log.e("Tag","google play SERVICE_UNAVAILABLE");
                        break;
                }
                // Runs after every response code, including ones the switch does not list, so the
                // service connection is released after this single read.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }
}
