/*
 * Lists the servers, pairing each flag image with the name at the same index of the servers string
 * array and a random delay, and gives the list to FVAdapter. For non-organic users it shows the
 * cached native ad under the "jd" tag, clears the cache and requests another. Leaving by back or
 * the back view shows an interstitial only when the starting intent carried hasGo=true.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.FVApplication;
import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.adapter.FVAdapter;
import com.velmefen.fastvpn.admob.NativeTemplateStyle;
import com.velmefen.fastvpn.admob.TemplateView;
import com.velmefen.fastvpn.bean.FVServerBean;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FVServerListActivity extends AppCompatActivity {

    private boolean hasGo = false ;


    /**
     * Also fixes the number of rows: the loop runs once per image, so the servers array needs at
     * least five names or indexing throws.
     */
    private int serverImages[] = new int[]{R.mipmap.us, R.mipmap.uk, R.mipmap.sg, R.mipmap.hk, R.mipmap.ca};

    private Random random;

    private List<FVServerBean> fvServerBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvserver_list);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);
        Intent intent = getIntent();
        hasGo = intent.getBooleanExtra("hasGo",false);
        findViewById(R.id.fvBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        random = new Random();
        RecyclerView recyclerView = findViewById(R.id.fvRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fvServerBeanList = new ArrayList<>();
        String[] fvServerNames = getResources().getStringArray(R.array.servers);
        for (int i = 0;i<serverImages.length;i++) {
            FVServerBean fvServerBean = new FVServerBean();
            fvServerBean.setImage(serverImages[i]);
            fvServerBean.setName(fvServerNames[i]);
            // The delay is a random number from 0 to 99 inclusive, drawn again each time the
            // activity is created rather than measured.
            fvServerBean.setDelay(random.nextInt(100));
            fvServerBeanList.add(fvServerBean);
        }

        recyclerView.setAdapter(new FVAdapter(fvServerBeanList));
        //广告
        showTheNativeAd();
    }

    /**
     * The "jd" tag is set in FVNativeAdUtils.from before loading. A cached ad is shown once and
     * then nulled so no other page reuses it, and loadNativeAds refills the cache.
     */
    private void showTheNativeAd() {
        if (FVApplication.isOrganic) {
            Log.e("Tag", "native ad organic");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("native_show_organic",new Bundle());
        } else {
            FVNativeAdUtils.from = "jd";
            if (FVNativeAdUtils.mNativeAd != null) {
                NativeTemplateStyle mediumTemplate = new NativeTemplateStyle
                        .Builder()
                        .build();
                TemplateView template = findViewById(R.id.nativeAdView);
                template.setStyles(mediumTemplate);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(FVNativeAdUtils.mNativeAd);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_jd",new Bundle());
                FVNativeAdUtils.mNativeAd = null;
            }
            FVNativeAdUtils.loadNativeAds(getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity before the interstitial is requested with this
        // activity as host.
        if (hasGo) {
            FVInterUtils.showInterAd(this, "jd");
        }
    }
}
