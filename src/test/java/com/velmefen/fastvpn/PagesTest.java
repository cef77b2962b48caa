/*
 * Opens each secondary screen directly with an Intent and checks what it shows and what it starts.
 * It also checks whether leaving it shows an interstitial, which FVInterUtils.from records.
 * Interstitials are preloaded where a show is expected. The server-list test keeps a live home
 * screen so it can see the new choice after the list closes.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velmefen.fastvpn.pages.FVAboutActivity;
import com.velmefen.fastvpn.pages.FVConnectResultActivity;
import com.velmefen.fastvpn.pages.FVRateActivity;
import com.velmefen.fastvpn.pages.FVServerListActivity;
import com.velmefen.fastvpn.pages.FVSetActivity;
import com.velmefen.fastvpn.tools.FVInterUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Report page, server list, settings, rate and about. */
public class PagesTest extends FVTestBase {

    /**
     * hasGo marks a page as opened from home, which decides whether the report page's back shows
     * an interstitial.
     */
    private Activity page(Class<? extends Activity> type, boolean hasGo) {
        return open(new Intent(app, type).putExtra("hasGo", hasGo));
    }

    /**
     * Fills FVInterUtils' static cache, so the next allowed show has an ad ready.
     */
    private void interstitialCached() {
        FVInterUtils.loadInterAds(app);
        idle();
    }

    @Test
    public void reportShowsTheTimeSinceConnectingAndTheServer() throws Exception {
        FVApplication.isFVConnected = true;
        fv().edit().putInt("position", 4).commit();
        // Position 4 is the fifth server, Canada; the start time lies 3725000 ms back, that is
        // 3600 s + 120 s + 5 s, shown as 01:02:05.
        ActivityController<FVConnectResultActivity> controller = Robolectric.buildActivity(FVConnectResultActivity.class,
                new Intent(app, FVConnectResultActivity.class)
                        .putExtra("fvConnectTime", System.currentTimeMillis() - 3725000)).setup();
        Activity report = controller.get();
        // The clock ticks on a real timer, so waitUntil runs the looper in real time until the
        // text matches.
        waitUntil(() -> text(report, R.id.fvTimeView).equals("01:02:05"));
        assertEquals("Canada", text(report, R.id.fvServerNameView));
        click(report, R.id.changeServerView);
        assertNotNull(started(FVServerListActivity.class));

        report.onBackPressed();
        // After destroy the time text must stop changing, so no timer may still be updating it.
        assertTimeStopsWhenDestroyed(controller, R.id.fvTimeView);
    }

    @Test
    public void reportBackShowsAnInterstitialOnlyWhenOpenedFromHome() {
        interstitialCached();
        // Opened without hasGo, back shows no interstitial and from keeps its reset value.
        click(page(FVConnectResultActivity.class, false), R.id.fvBackView);
        assertEquals("", FVInterUtils.from);
        Activity fromHome = page(FVConnectResultActivity.class, true);
        click(fromHome, R.id.fvBackView);
        assertTrue(fromHome.isFinishing());
        assertEquals("report", FVInterUtils.from);
    }

    @Test
    public void tappingAServerStoresItAndHomeShowsIt() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Loaded after home is built so that an ad is ready when the list closes.
        interstitialCached();
        click(home.get(), R.id.fvServerContain);
        Activity list = follow(FVServerListActivity.class);
        RecyclerView servers = list.findViewById(R.id.fvRecyclerView);
        // Five rows, one for each config in FastConstants.
        assertEquals(5, servers.getAdapter().getItemCount());
        View row = servers.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Hong Kong", text(row, R.id.fvNameView));
        // The delay must be one or two digits followed by " ms", so a value from 0 to 99.
        assertTrue(text(row, R.id.fvDelayView).matches("\\d{1,2} ms"));

        // The tap stores index 3, closes the list through its back path, and that back shows an
        // interstitial tagged "jd".
        row.performClick();
        idle();
        assertEquals(3, fv().getInt("position", 0));
        assertTrue(list.isFinishing());
        assertEquals("jd", FVInterUtils.from);
        // Pausing and resuming makes home reread position, so the name updates without rebuilding
        // the screen.
        home.pause().resume();
        assertEquals("Hong Kong", text(home.get(), R.id.fvServerNameView));
    }

    @Test
    public void settingsOpenThePagesAndBackShowsAnInterstitialOnceOneWasOpened() {
        interstitialCached();
        // Going back at once shows nothing; only after an inner page was opened does back show an
        // interstitial, tagged "set".
        click(page(FVSetActivity.class, false), R.id.fvBackView);
        assertEquals("", FVInterUtils.from);

        Activity settings = page(FVSetActivity.class, false);
        click(settings, R.id.fvPrivacyView);
        assertEquals("https://www.vpnapp.example/privacy.html", shadowOf(app).getNextStartedActivity().getDataString());
        click(settings, R.id.fvRateView);
        assertNotNull(started(FVRateActivity.class));
        click(settings, R.id.fvAboutView);
        Activity about = follow(FVAboutActivity.class);
        click(about, R.id.fvBackView);
        assertTrue(about.isFinishing());
        click(settings, R.id.fvBackView);
        assertEquals("set", FVInterUtils.from);
    }

    @Test
    public void moreThanThreeStarsOpensTheStoreFewerThanks() {
        // Four stars opens this package's store page; three starts nothing and shows the thank-you
        // toast.
        assertEquals("market://details?id=com.velmefen.fastvpn", rate(4).getDataString());
        assertNull(rate(3));
        assertEquals("thank you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStoreAppThanksInstead() {
        // checkActivities makes a start with no matching activity throw, as with no store app
        // installed, and the page must fall back to the thank-you toast.
        shadowOf(app).checkActivities(true);
        rate(5);
        assertEquals("thank you", ShadowToast.getTextOfLatestToast());
    }

    /** Submits the rating; returns the store page it opened, if any. */
    private Intent rate(int stars) {
        // Every rating, high or low, must finish the page after submit.
        Activity rate = page(FVRateActivity.class, false);
        ((RatingBar) rate.findViewById(R.id.fvRatingBar)).setRating(stars);
        click(rate, R.id.fvSubmitView);
        assertTrue(rate.isFinishing());
        // null when the page asked for no activity start.
        return shadowOf(app).getNextStartedActivity();
    }
}
