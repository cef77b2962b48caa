/*
 * Drives FVAgreeActivity, the launcher activity, through its first-launch choices. Each test
 * checks what the screen leaves in the "fv" preferences and which screen it asks to start next.
 * The referrer tests fake the Play Store's install-referrer service with Robolectric shadows, so
 * the referrer lookup at launch gets a chosen string; without that fake, no organic flag is
 * stored.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.velmefen.fastvpn.pages.FVAgreeActivity;
import com.velmefen.fastvpn.pages.FVSplashActivity;

import org.junit.Test;

/** First-launch consent and install attribution. */
public class ConsentTest extends FVTestBase {

    @Test
    public void newUserAcceptsAndGoesToSplash() {
        Activity agree = launch();
        assertTrue(agree instanceof FVAgreeActivity);
        assertFalse(agree.isFinishing());

        // Accepting writes fvNewUser=false, which a later launch reads to skip this screen.
        click(agree, R.id.fvAcceptBtn);
        assertFalse(fv().getBoolean("fvNewUser", true));
        assertNotNull(started(FVSplashActivity.class));
        assertTrue(agree.isFinishing());
    }

    @Test
    public void closeLeavesAndTheNextLaunchAsksAgain() {
        Activity agree = launch();
        // Close finishes without asking for the splash, and the next launch stays open, so close
        // does not mark the user as returning.
        click(agree, R.id.fvCloseBtn);
        assertTrue(agree.isFinishing());
        assertNull(started(FVSplashActivity.class));

        Activity again = launch();
        assertFalse(again.isFinishing());
    }

    @Test
    public void privacyTextOpensThePrivacyPage() {
        click(launch(), R.id.fvPrivacyView);
        // The privacy text starts an ACTION_VIEW intent for the privacy page rather than one of
        // the app's screens.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.vpnapp.example/privacy.html", intent.getDataString());
    }

    @Test
    public void returningUserGoesStraightToSplash() {
        // commit writes synchronously, so the flag is in place before the launch reads it.
        fv().edit().putBoolean("fvNewUser", false).commit();
        Activity agree = launch();
        assertTrue(agree.isFinishing());
        assertNotNull(started(FVSplashActivity.class));
    }

    @Test
    public void organicReferrerMarksTheUserOrganic() {
        // A referrer with utm_medium=organic must set isOrganic in both the preferences and
        // FVApplication.
        playStoreAnswers("utm_source=google-play&utm_medium=organic");
        launch();
        assertTrue(fv().getBoolean("isOrganic", false));
        assertTrue(FVApplication.isOrganic);
    }

    @Test
    public void otherReferrerMarksTheUserNotOrganic() {
        // Any other referrer stores false rather than leaving the key absent.
        playStoreAnswers("utm_source=ads&utm_medium=cpc");
        launch();
        assertFalse(fv().getBoolean("isOrganic", true));
        assertFalse(FVApplication.isOrganic);
    }

    @Test
    public void noPlayStoreStoresNothing() {
        // With no store service to answer, the isOrganic key is never written at all.
        launch();
        assertFalse(fv().contains("isOrganic"));
    }

    /** The Play Store's install-referrer service, as the device would have it. */
    private void playStoreAnswers(String referrer) {
        // The store package is installed first so that looking up the store's package succeeds.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        // A resolve entry for the bind intent lets a service query find the store's referrer
        // component.
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = component.getPackageName();
        resolveInfo.serviceInfo.name = component.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        // Binding that intent connects to this stub, which answers any request Bundle with
        // install_referrer set to the given string.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }
}
