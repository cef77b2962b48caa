/*
 * Runs a home screen whose single button starts or stops a VPN tunnel and then hands off to a
 * result page. A confirmed dialog switches to the waiting look, and 3 s later startConnectFastVpn
 * builds a profile from one of several embedded config texts and launches it. VpnStatus callbacks
 * in updateState switch to the connected look and start a per-second elapsed-time counter, or
 * treat a retry as failure. Stopping goes through the OpenVPNService binder bound in onResume.
 * isFVConnecting, fvAttempt, fvConnectTime and FVApplication.isFVConnected are shared by the click
 * handlers, delayed runnables and state callbacks.
 */
package com.velmefen.fastvpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fast.vpn.client.LaunchVPN;
import com.fast.vpn.client.VpnProfile;
import com.fast.vpn.client.core.ConfigParser;
import com.fast.vpn.client.core.ConnectionStatus;
import com.fast.vpn.client.core.IOpenVPNServiceInternal;
import com.fast.vpn.client.core.OpenVPNService;
import com.fast.vpn.client.core.ProfileManager;
import com.fast.vpn.client.core.VpnStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmefen.fastvpn.admob.NativeTemplateStyle;
import com.velmefen.fastvpn.admob.TemplateView;
import com.velmefen.fastvpn.databinding.ActivityMainBinding;
import com.velmefen.fastvpn.dialog.FVWarmDialog;
import com.velmefen.fastvpn.pages.FVConnectResultActivity;
import com.velmefen.fastvpn.pages.FVServerListActivity;
import com.velmefen.fastvpn.pages.FVSetActivity;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen with one connect button. The button shows one of three looks: idle (setFVIdleUi),
 * waiting (setFVWaitingUi) and connected (setFVConnectedUi). The look follows isFVConnecting,
 * FVApplication.isFVConnected and the states reported through updateState.
 */
public class MainActivity extends AppCompatActivity implements VpnStatus.StateListener {

    /**
     * Bound to activity_main in onCreate. Nearly all view access goes through it; coverCircleView
     * and nativeAdView are looked up by id instead.
     */
    private ActivityMainBinding dataBinding;

    /**
     * Indexed by the saved "position" in onResume together with R.array.servers, so the two must
     * keep the same order and length for image and name to match.
     */
    private int[] serverImages = {R.mipmap.us, R.mipmap.uk, R.mipmap.sg, R.mipmap.hk, R.mipmap.ca};

    /**
     * The "fv" preferences file, read for "isCover" and "position".
     */
    private SharedPreferences sharedPreferences;
    /**
     * Wall-clock ms of the last LEVEL_CONNECTED callback, 0 until then. It is the base of the
     * elapsed-time display and is sent to the result page.
     */
    private long fvConnectTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(
                MainActivity.this, R.layout.activity_main
        );

        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        sharedPreferences = getSharedPreferences("fv", MODE_PRIVATE);
        // Defaults to true, so the cover shows until the user has tapped its circle once.
        boolean isCover = sharedPreferences.getBoolean("isCover", true);
        if (isCover) {
            dataBinding.coverView.setVisibility(View.VISIBLE);
            // An empty listener still consumes taps, so controls under the cover cannot be pressed
            // through it.
            dataBinding.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Tapping the circle runs the normal connect handler, then stores isCover false so the
            // cover never shows again.
            findViewById(R.id.coverCircleView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataBinding.fvConnectBtn.performClick();
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isCover", false);
                    edit.apply();
                    dataBinding.coverView.setVisibility(View.GONE);
                }
            });

        } else {
            dataBinding.coverView.setVisibility(View.GONE);
        }

        dataBinding.fvSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings, server list and report are refused while an attempt is pending, so the
                // delayed start and timeout runnables never fire while another screen is in front.
                if (isFVConnecting) {
                    Toast.makeText(MainActivity.this, "wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, FVSetActivity.class);
                startActivity(intent);
            }
        });

        dataBinding.fvServerContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFVConnecting) {
                    Toast.makeText(MainActivity.this, "wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, FVServerListActivity.class);
                intent.putExtra("hasGo", true);
                startActivity(intent);
            }
        });

        dataBinding.fvReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFVConnecting) {
                    Toast.makeText(MainActivity.this, "wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, FVConnectResultActivity.class);
                // Sends the last connect time, which is 0 if no connection has been reported yet.
                intent.putExtra("fvConnectTime", fvConnectTime);
                intent.putExtra("hasGo", true);
                startActivity(intent);
            }
        });

        dataBinding.fvConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: already connected disconnects; an attempt still pending is
                // cancelled and the result page opens; otherwise the user must confirm the dialog
                // first.
                if (FVApplication.isFVConnected) {
                    setFVIdleUi();
                    stopConnectFastVpn();
                } else {
                    if (isFVConnecting) {
                        // Clearing the flag makes the pending start and timeout runnables return
                        // without acting.
                        isFVConnecting = false;
                        setFVIdleUi();
                        stopConnectFastVpn();
                        fvToReportPage();
                        return;
                    }
                    new FVWarmDialog(MainActivity.this, new FVWarmDialog.OnFvListener() {
                        @Override
                        public void onFv() {
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            Bundle bundle=new Bundle();
                            mFirebaseAnalytics.logEvent("vpn_ks",bundle);

                            isFVConnecting = true;
                            // Each attempt gets a new number captured by its runnables. If attempt
                            // 1 is cancelled and attempt 2 begins, attempt 1's 12 s timeout sees 1
                            // != 2 and does nothing.
                            int attempt = ++fvAttempt;
                            setFVWaitingUi();

                            // The waiting look shows for 3 s before the tunnel is started. If the
                            // user cancels within that time, isFVConnecting is false or a newer
                            // attempt holds fvAttempt, and nothing starts.
                            dataBinding.fvStatusTextView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFVConnecting || attempt != fvAttempt) return;
                                    startConnectFastVpn();
                                    // Gives up 12 s after starting. The attempt runs at most about
                                    // 15 s after the dialog is confirmed. The check skips this
                                    // when the connection succeeded, was cancelled or gave way to a
                                    // newer attempt first.
                                    dataBinding.fvConnectBtn.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Timeout path: same stop, idle look and result page
                                            // as a failed retry, but without the failure event.
                                            if (isFVConnecting && attempt == fvAttempt){
                                                isFVConnecting = false;
                                                stopConnectFastVpn();
                                                setFVIdleUi();
                                                fvToReportPage();
                                            }
                                        }
                                    },12000);

                                }
                            }, 3000);
                        }
                    }).show();
                }
            }
        });

    }

    /**
     * True from dialog confirmation until connection, retry failure, timeout or user cancel.
     */
    private boolean isFVConnecting = false;
    /**
     * Only grows. The newest attempt's number is the only one its runnables accept.
     */
    private int fvAttempt = 0;
    /**
     * When a native ad was last shown. At 0 the first onResume always tries to show one.
     */
    private long showNativeTime = 0L;


    @Override
    protected void onResume() {
        super.onResume();
        // Shows an ad only when more than 10 s have passed since the last one shown.
        // showNativeTime changes only when an ad was actually displayed.
        if (System.currentTimeMillis() - showNativeTime > 10000) {
            showTheNativeAd();
        }
        // Defaults to 0, the first entry of both serverImages and R.array.servers.
        int position = sharedPreferences.getInt("position", 0);
        dataBinding.fvServerImageView.setImageResource(serverImages[position]);
        String[] servers = getResources().getStringArray(R.array.servers);
        dataBinding.fvServerNameView.setText(servers[position]);

        try {
            // Registered on every resume and removed only in onDestroy.
            VpnStatus.addStateListener(this);
            // The flag keeps binding to once per activity instance, matching the single unbind in
            // onDestroy.
            if (!isBindFastService) {
                Intent intent = new Intent(MainActivity.this, OpenVPNService.class);
                intent.setAction(OpenVPNService.START_SERVICE);
                // The binder arrives later through connection.onServiceConnected, so
                // fastServiceInternal can still be null right after this call.
                bindService(intent, connection, Context.BIND_AUTO_CREATE);
                isBindFastService = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume.
        VpnStatus.removeStateListener(this);
        // Stops the per-second task so it no longer posts updates to this activity's views.
        if (fvTimeCounter != null) fvTimeCounter.cancel();
        if (isBindFastService) unbindService(connection);
    }

    /**
     * Idle look. clearAnimation ends the spin started by setFVWaitingUi.
     */
    private void setFVIdleUi() {
        dataBinding.fvBgView.setImageResource(R.mipmap.off_bg1);
        dataBinding.fvBtnView1.setImageResource(R.mipmap.off_kg_1);
        dataBinding.fvBtnView2.setImageResource(R.mipmap.off_kg2);
        dataBinding.fvBtnImageView.setImageResource(R.mipmap.off_kg4);
        dataBinding.fvBtnImageView.clearAnimation();
        dataBinding.fvBtnTextView.setText("START");
        dataBinding.fvBtnTextView.setTextColor(Color.parseColor("#A9A9A9"));
        dataBinding.fvStatusTextView.setText("Tap to connect");
        dataBinding.fvTitleView.setTextColor(Color.parseColor("#000000"));
        dataBinding.fvStatusTextView.setTextColor(Color.parseColor("#000000"));
        dataBinding.fvReportBtn.setImageResource(R.mipmap.ic_report);
        dataBinding.fvSetBtn.setImageResource(R.mipmap.off_btn_set);
    }

    /**
     * Waiting look, shown from dialog confirmation until connection, failure, timeout or cancel.
     */
    private void setFVWaitingUi() {
        dataBinding.fvBgView.setImageResource(R.mipmap.wait_bg);
        dataBinding.fvBtnView1.setImageResource(R.mipmap.wait_kg1);
        dataBinding.fvBtnView2.setImageResource(R.mipmap.wait_kg2);
        dataBinding.fvBtnImageView.setImageResource(R.mipmap.wait_kg4);
        // The spin is cleared again by setFVIdleUi or setFVConnectedUi.
        showFastLoadAnimation(dataBinding.fvBtnImageView);
        dataBinding.fvBtnTextView.setText("Waiting");
        dataBinding.fvBtnTextView.setTextColor(Color.parseColor("#FD8A02"));
        dataBinding.fvStatusTextView.setText("Connecting");
        dataBinding.fvTitleView.setTextColor(Color.parseColor("#ffffff"));
        dataBinding.fvStatusTextView.setTextColor(Color.parseColor("#ffffff"));
        dataBinding.fvReportBtn.setImageResource(R.mipmap.report2);
        dataBinding.fvSetBtn.setImageResource(R.mipmap.t_img);
    }

    /**
     * The current elapsed-time task. It is replaced on each connection and cancelled on stop and
     * on destroy.
     */
    private FVTimeCounter fvTimeCounter;

    /**
     * Connected look. It keeps the waiting background and only swaps the button images, texts and
     * colors.
     */
    private void setFVConnectedUi() {
        dataBinding.fvBgView.setImageResource(R.mipmap.wait_bg);
        dataBinding.fvBtnView1.setImageResource(R.mipmap.on_kg1);
        dataBinding.fvBtnView2.setImageResource(R.mipmap.on_kg2);
        dataBinding.fvBtnImageView.setImageResource(R.mipmap.on_kg4);
        dataBinding.fvBtnImageView.clearAnimation();

        dataBinding.fvBtnTextView.setText("ON");
        dataBinding.fvBtnTextView.setTextColor(Color.parseColor("#0555D4"));
        dataBinding.fvStatusTextView.setText("Connected");
        dataBinding.fvTitleView.setTextColor(Color.parseColor("#ffffff"));
        dataBinding.fvStatusTextView.setTextColor(Color.parseColor("#488FFC"));
        dataBinding.fvReportBtn.setImageResource(R.mipmap.report2);
        dataBinding.fvSetBtn.setImageResource(R.mipmap.t_img);
    }


    /**
     * Runs on a Timer thread, so it posts the text update to the UI thread, where views must be
     * changed.
     */
    private class FVTimeCounter extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Elapsed time since the last connection, formatted as hh:mm:ss by
                    // getFastConnectTime.
                    dataBinding.fvTimeView.setText(getFastConnectTime(System.currentTimeMillis() - fvConnectTime));
                }
            });
        }
    }


    /**
     * One full turn around the view's center every 2 s at constant speed.
     */
    private void showFastLoadAnimation(ImageView imageView) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        // Repeats forever. The spin lasts until clearAnimation in setFVIdleUi or setFVConnectedUi.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        imageView.setAnimation(rotateAnimation);
    }

    /**
     * Can be called off the UI thread, so all handling is posted there. Only LEVEL_CONNECTED and a
     * CONNECTRETRY state at LEVEL_CONNECTING_NO_SERVER_REPLY_YET are acted on; other levels are
     * ignored.
     */
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (level == ConnectionStatus.LEVEL_CONNECTED) {
                    FVApplication.isFVConnected = true;
                    fvConnectTime = System.currentTimeMillis();
                    // The result page opens automatically only for an attempt started here. A
                    // connection reported otherwise just updates the look and the counter.
                    if (isFVConnecting){
                        fvToReportPage();
                        isFVConnecting = false;
                    }
                    setFVConnectedUi();
                    // Cancelling first leaves only one task writing the time text.
                    if (fvTimeCounter != null) fvTimeCounter.cancel();
                    fvTimeCounter = new FVTimeCounter();
                    // A new Timer for each connection: the first tick runs at once, then one every
                    // 1000 ms.
                    new Timer().schedule(fvTimeCounter, 0, 1000);
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    Bundle bundle=new Bundle();
                    mFirebaseAnalytics.logEvent("vpn_cg",bundle);
                } else if (level == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
                    // A retry is treated as failure. The failure event is logged only for a
                    // pending attempt, but the idle look, result page and stop run in every case.
                    if (state.equals("CONNECTRETRY")) {
                        if (isFVConnecting){
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            Bundle bundle=new Bundle();
                            mFirebaseAnalytics.logEvent("vpn_sb",bundle);
                        }
                        isFVConnecting = false;
                        setFVIdleUi();
                        fvToReportPage();
                        stopConnectFastVpn();
                    }
                }
            }
        });
    }

    /**
     * Not used here: this screen reacts only to updateState.
     */
    @Override
    public void setConnectedVPN(String uuid) {

    }

    /**
     * Opens the result page with the last connect time and asks FVInterUtils to show an
     * interstitial for the "main" placement.
     */
    private void fvToReportPage() {
        Intent intent = new Intent(MainActivity.this, FVConnectResultActivity.class);
        intent.putExtra("fvConnectTime", fvConnectTime);
        startActivity(intent);
        FVInterUtils.showInterAd(MainActivity.this,"main");
    }

    /**
     * Whole seconds split into hours, minutes and seconds, each at least two digits. 3725000 ms
     * gives 3725 s and the text 01:02:05. Hours past 99 print with more digits.
     */
    private String getFastConnectTime(long fvTime) {
        fvTime = fvTime / 1000;
        DecimalFormat df = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(df.format(fvTime / 3600)).append(":")
                .append(df.format((fvTime % 3600) / 60)).append(":")
                .append(df.format(fvTime % 60));
        return sb.toString();
    }

    /**
     * The profile manager, service binder, profile and parser are kept as fields because start and
     * stop both use them.
     */
    private ProfileManager fastManager;
    private IOpenVPNServiceInternal fastServiceInternal;
    private VpnProfile fastProfile;
    private ConfigParser fastParser;

    private void startConnectFastVpn() {
        // Math.random is in [0, 1): above 0.8 gives fastVpn2 (20%), above 0.7 fastVpn3 (10%),
        // above 0.5 fastVpn4 (20%), above 0.25 fastVpn5 (25%), otherwise fastVpn1 (25%). For
        // example, 0.6 picks fastVpn4.
        String vpnConfig = FastConstants.fastVpn1;
        double random = Math.random();
        if (random > 0.8) {
            vpnConfig = FastConstants.fastVpn2;
        } else if (random > 0.7) {
            vpnConfig = FastConstants.fastVpn3;
        } else if (random > 0.5) {
            vpnConfig = FastConstants.fastVpn4;
        } else if (random > 0.25) {
            vpnConfig = FastConstants.fastVpn5;
        }
        Log.e("Tag", "random " + random);
        try {
            InputStream isConfig = null;
            try {
                // The chosen config text is wrapped as a UTF-8 byte stream so ConfigParser can
                // read it line by line.
                isConfig = new ByteArrayInputStream(vpnConfig.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(isConfig));
            } catch (Exception e) {
                e.printStackTrace();
            }

            fastParser = new ConfigParser();
            try {
                // Parse errors are swallowed, and convertProfile runs on whatever was parsed.
                fastParser.parseConfig(br);
            } catch (Exception e) {

            }
            fastProfile = fastParser.convertProfile();
            // The flag sets how mAllowedAppsVpn is read. That list is filled further down with
            // this package and the not_service entries.
            fastProfile.mAllowedAppsVpnAreDisallowed = true;
            // The device model is the profile's name, and stopConnectFastVpn looks the profile up
            // by that same name to remove it.
            fastProfile.mName = Build.MODEL;

            try {
                fastManager = ProfileManager.getInstance(this);
                fastManager.addProfile(fastProfile);
                fastManager.saveProfileList(this);
                ProfileManager.saveProfile(this, fastProfile);
                // Re-read by name so the launch intent carries the UUID of the stored profile.
                fastProfile = fastManager.getProfileByName(Build.MODEL);
                Intent intent = new Intent(this, LaunchVPN.class);
                intent.putExtra(LaunchVPN.EXTRA_KEY, fastProfile.getUUID().toString());
                intent.setAction(Intent.ACTION_MAIN);
                startActivity(intent);
                // This package and the R.array.not_service packages are added to the profile's app
                // list after the launch intent has been sent.
                fastProfile.mAllowedAppsVpn.add(getPackageName());

                String[] packagesNot = getResources().getStringArray(R.array.not_service);
                fastProfile.mAllowedAppsVpn.addAll(Arrays.asList(packagesNot));
            } catch (Exception e) {
                Log.e("Tag", "connect error " + e.getMessage());
            }
        } catch (Exception e) {
        }
    }

    private void stopConnectFastVpn() {
        // The time text resets only if a counter task ever existed.
        if (fvTimeCounter != null) {
            fvTimeCounter.cancel();
            dataBinding.fvTimeView.setText("00:00:00");
        }

        // Marks the app disconnected before any service call, so the connect button's next tap
        // takes the connect branch.
        FVApplication.isFVConnected = false;
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        // The service stop and profile removal happen only once the binder has arrived through
        // onServiceConnected.
        if (fastServiceInternal!=null) {
            try {
                fastServiceInternal.stopVPN(false);
            } catch (RemoteException e) {

            }
            try {
                // Removes the model-named profile so the next start adds a fresh one from a newly
                // chosen config.
                fastManager = ProfileManager.getInstance(this);
                fastProfile = fastManager.getProfileByName(Build.MODEL);
                fastManager.removeProfile(this, fastProfile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set in onResume after bindService and checked in onDestroy before unbinding.
     */
    private boolean isBindFastService = false;
    /**
     * Holds the service's internal interface while bound. It is set to null when the service
     * disconnects, and stopConnectFastVpn checks it before use.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            fastServiceInternal = IOpenVPNServiceInternal.Stub.asInterface(service);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            fastServiceInternal = null;
        }
    };

    /*原生展示*/
    private void showTheNativeAd() {
        // Organic users get only an analytics event. No ad is shown or preloaded.
        if (FVApplication.isOrganic) {
            Log.e("Tag","native ad organic");
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle=new Bundle();
            mFirebaseAnalytics.logEvent("native_show_organic",bundle);
            return;
        }

        // Tags later ad activity with the "main" source.
        FVNativeAdUtils.from = "main";
        // A cached ad is used once and then set to null so no screen shows it again.
        if (FVNativeAdUtils.mNativeAd != null) {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            TemplateView template = findViewById(R.id.nativeAdView);
            template.setStyles(styles);
            template.setVisibility(View.VISIBLE);
            template.setNativeAd(FVNativeAdUtils.mNativeAd);

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle=new Bundle();
            mFirebaseAnalytics.logEvent("YS_show_main",bundle);

            FVNativeAdUtils.mNativeAd = null;
            showNativeTime = System.currentTimeMillis();
        }
        // Starts loading the next ad whether or not one was just shown, so a later resume may find
        // one cached.
        FVNativeAdUtils.loadNativeAds(getApplicationContext());
    }


}
