/*
 * Builds a fresh MainActivity in each test and checks the home screen's first-launch cover, how
 * the stored server index is shown, and which pages its buttons open. It also checks that those
 * buttons are blocked while a connection attempt is pending. ShadowDialog and ShadowToast expose
 * the confirm dialog and toast text without a device.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velmefen.fastvpn.pages.FVConnectResultActivity;
import com.velmefen.fastvpn.pages.FVServerListActivity;
import com.velmefen.fastvpn.pages.FVSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home screen. */
public class HomeTest extends FVTestBase {

    /**
     * setup runs create, start and resume; idle then runs whatever those steps posted to the main
     * looper.
     */
    private Activity home() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void coverSwallowsTapsUntilItsCircleStartsAConnection() {
        Activity home = home();
        View cover = home.findViewById(R.id.coverView);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // A tap on the cover itself opens no dialog; only its circle starts a connection.
        click(home, R.id.coverView);
        assertNull(ShadowDialog.getLatestDialog());

        click(home, R.id.coverCircleView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, cover.getVisibility());
        // isCover is stored as false, so later home screens start without the cover.
        assertFalse(fv().getBoolean("isCover", true));
    }

    @Test
    public void chosenServerShowsAndThePagesOpen() {
        // Index 2 picks the third server, which must show as Singapore with the sg flag.
        fv().edit().putInt("position", 2).commit();
        Activity home = home();
        assertEquals("Singapore", text(home, R.id.fvServerNameView));
        ImageView flag = home.findViewById(R.id.fvServerImageView);
        assertEquals(R.mipmap.sg, shadowOf(flag.getDrawable()).getCreatedFromResId());

        click(home, R.id.fvSetBtn);
        assertNotNull(started(FVSetActivity.class));
        click(home, R.id.fvServerContain);
        // Pages opened from home carry hasGo=true; PagesTest shows that the report page's back
        // shows an interstitial only with it.
        assertTrue(started(FVServerListActivity.class).getBooleanExtra("hasGo", false));
        click(home, R.id.fvReportBtn);
        assertTrue(started(FVConnectResultActivity.class).getBooleanExtra("hasGo", false));
    }

    @Test
    public void pagesStayClosedWhileAnAttemptIsPending() {
        // The cover is turned off first so that the connect button can be reached.
        fv().edit().putBoolean("isCover", false).commit();
        Activity home = home();
        click(home, R.id.fvConnectBtn);
        // Confirming the dialog starts an attempt that the test never lets finish, so it stays
        // pending.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        for (int id : new int[]{R.id.fvSetBtn, R.id.fvServerContain, R.id.fvReportBtn}) {
            click(home, id);
            // Each button must start nothing and toast "wait vpn connect" instead.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("wait vpn connect", ShadowToast.getTextOfLatestToast());
        }
    }
}
