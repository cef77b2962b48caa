/*
 * Shows the result of a connection attempt: when FVApplication.isFVConnected is set, a timer shows
 * the time elapsed since the fvConnectTime intent extra, once per second. Otherwise it shows a red
 * failure label. Each resume reloads the saved server position so a server chosen on another
 * screen shows on return. Non-organic users get the cached native ad, which is consumed and a new
 * one requested. Leaving by back shows an interstitial when the hasGo extra is true.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;
import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.admob.NativeTemplateStyle;
import com.velmefen.fastvpn.admob.TemplateView;
import com.velmefen.fastvpn.databinding.ActivityFvconnectResultBinding;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class FVConnectResultActivity extends AppCompatActivity {

    /**
     * Indexed by the saved position in the same order as the servers string array, so index i
     * pairs image i with name i.
     */
    private int[] serverImages = new int[]{R.mipmap.us,R.mipmap.uk,R.mipmap.sg,R.mipmap.hk,R.mipmap.ca};
    private ActivityFvconnectResultBinding dataBinding;
    private SharedPreferences sharedPreferences;
    /**
     * Must be on the same clock as System.currentTimeMillis, since the timer subtracts it from
     * that value.
     */
    private long  fvConnectTime = 0;
    private boolean hasGo = false;
    private FVTimeCounter fvTimeCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_fvconnect_result);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        sharedPreferences = getSharedPreferences("fv", MODE_PRIVATE);
        hasGo = getIntent().getBooleanExtra("hasGo",false);
        fvConnectTime = getIntent().getLongExtra("fvConnectTime",0);
        dataBinding.fvBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        dataBinding.changeServerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换服务器
                Intent intent = new Intent(FVConnectResultActivity.this,FVServerListActivity.class);
                startActivity(intent);
            }
        });


        if (FVApplication.isFVConnected) {
            fvTimeCounter = new FVTimeCounter();
            // Delay 0 shows the first value at once, then every 1000 ms until the task is
            // cancelled in onDestroy.
            new Timer().schedule(fvTimeCounter,0,1000);
        } else {
            dataBinding.fvStatusTextView.setText("Connect Failed");
            dataBinding.fvStatusTextView.setTextColor(Color.RED);
        }

        //广告展示
        showTheNativeAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to 0, the first server, when nothing is saved; reading it here rather than in
        // onCreate picks up a position changed while another screen was on top.
        int position = sharedPreferences.getInt("position", 0);
        dataBinding.fvServerImageView.setImageResource(serverImages[position]);
        String [] fvServerNames = getResources().getStringArray(R.array.servers);
        dataBinding.fvServerNameView.setText(fvServerNames[position]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fvTimeCounter != null) fvTimeCounter.cancel();
    }

    /**
     * Runs on the Timer's background thread, so the text update is posted to the UI thread, the
     * only thread allowed to touch views.
     */
    private class FVTimeCounter extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dataBinding.fvTimeView.setText(getFVTime(System.currentTimeMillis() - fvConnectTime));
                }
            });
        }
    }

    /**
     * Truncates to whole seconds and formats as HH:MM:SS; e.g. 3725000 ms gives 3725 s, h = 1, m =
     * 125 / 60 = 2, s = 5, so "01:02:05". Hours do not wrap at 24, and 100 or more hours print in
     * full.
     */
    private String getFVTime(long fvTime) {
        int time = (int) (fvTime / 1000);
        int h = time / 3600;
        int m = time % 3600 / 60;
        int s = time % 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(h) + ":" + decimalFormat.format(m) + ":" + decimalFormat.format(s);
    }

    /**
     * Non-organic path tags FVNativeAdUtils.from as "report", shows the cached native ad if there
     * is one, then clears the cache so it is shown only once. It starts loading the next ad
     * whether or not one was shown; organic users only get an analytics event.
     */
    private void showTheNativeAd() {
        if (FVApplication.isOrganic) {
            Log.e("Tag", "native ad organic");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("native_show_organic",new Bundle());
        } else {
            FVNativeAdUtils.from = "report";
            if (FVNativeAdUtils.mNativeAd != null) {
                NativeTemplateStyle mediumTemplate = new NativeTemplateStyle
                        .Builder()
                        .build();
                TemplateView template = findViewById(R.id.nativeAdView);
                template.setStyles(mediumTemplate);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(FVNativeAdUtils.mNativeAd);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_report",new Bundle());
                FVNativeAdUtils.mNativeAd = null;
            }
            FVNativeAdUtils.loadNativeAds(getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the interstitial is requested as this screen
        // finishes, and only when the caller passed hasGo=true.
        if (hasGo) {
            FVInterUtils.showInterAd(this, "report");
        }
    }
}
