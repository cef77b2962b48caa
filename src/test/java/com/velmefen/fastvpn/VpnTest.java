/*
 * Drives MainActivity's connect button end to end against OpenVPNService. Setup binds home to one
 * service instance that the tests also start by hand. A tap plus the notice's sure button shows
 * Connecting for 3 s; LaunchVPN then starts the service, whose TCP connect to a loopback listener
 * on port 1194 decides the outcome. Cases cover success with its timer and result page, disconnect
 * closing the tunnel and removing the profile, a second tap cancelling a pending attempt, a
 * refused connection, and no answer within 12 s, both ending in a red Connect Failed report.
 */
package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import com.fast.vpn.client.LaunchVPN;
import com.fast.vpn.client.core.ConnectionStatus;
import com.fast.vpn.client.core.OpenVPNService;
import com.fast.vpn.client.core.ProfileManager;
import com.fast.vpn.client.core.VpnStatus;
import com.velmefen.fastvpn.pages.FVConnectResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Connect, cancel and disconnect. The host's parts: the user's VPN consent, the system
 * starting and binding the service, and the VPN server, a local listener that the hosts-file
 * setting points the configs' host names at.
 */
public class VpnTest extends FVTestBase {
    /**
     * The one service instance that home binds to; the tests also call onStartCommand on it, so
     * binding and starting reach the same object.
     */
    private OpenVPNService service;
    private ActivityController<MainActivity> controller;
    private Activity home;

    @Before
    public void homeBoundToTheService() {
        // A null prepare result makes VpnService.prepare return null, so LaunchVPN skips the
        // consent screen and calls onActivityResult with RESULT_OK itself.
        ShadowVpnService.setPrepareResult(null);
        fv().edit().putBoolean("isCover", false).commit();
        service = Robolectric.buildService(OpenVPNService.class).create().get();
        // The bind intent must carry START_SERVICE, since onBind hands back the stop binder only
        // for that action.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // Robolectric delivers onServiceConnected through the main looper, so it runs here, before
        // any test taps the button.
        idle();
    }

    /** Connect, the notice's sure button, then the 3 s waiting look. */
    private void tapConnect() {
        click(home, R.id.fvConnectBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        assertEquals("Connecting", text(home, R.id.fvStatusTextView));
        // Covers the 3 s wait before LaunchVPN is started.
        idleFor(3000);
    }

    /** LaunchVPN gets consent and starts the service, which the system then runs. */
    private void systemStartsTheService() {
        follow(LaunchVPN.class);
        Intent start;
        // Other services may be started first; the loop skips to the one carrying EXTRA_KEY, as
        // sent from LaunchVPN.onActivityResult. If none carries it, getNextStartedService gives
        // null and the loop throws a NullPointerException.
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!start.hasExtra(LaunchVPN.EXTRA_KEY));
        // Robolectric does not run started services itself, so the start intent is handed to the
        // bound instance, which connects on a thread of its own.
        service.onStartCommand(start, 0, 1);
    }

    private void connectThroughTheService() throws InterruptedException {
        tapConnect();
        systemStartsTheService();
        // The connected state comes from the service's connect thread, so it is waited for rather
        // than read at once.
        waitUntil(() -> FVApplication.isFVConnected);
    }

    private static ServerSocket vpnServer() throws Exception {
        // Listens on loopback port 1194 with a backlog of 5, the port the service dials. The 5 s
        // timeout makes accept() fail instead of hanging if the service never connects.
        ServerSocket server = new ServerSocket(1194, 5, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        return server;
    }

    @Test
    public void connectReachesTheConnectedLookTimerAndReport() throws Exception {
        try (ServerSocket server = vpnServer()) {
            connectThroughTheService();
            assertEquals("Connected", text(home, R.id.fvStatusTextView));
            assertEquals("ON", text(home, R.id.fvBtnTextView));
            assertNotNull(ProfileManager.getInstance(app).getProfileByName(Build.MODEL));
            assertNotNull(started(FVConnectResultActivity.class));
            // Seeing 00:00:01 shows the timer counts up after connecting.
            waitUntil(() -> text(home, R.id.fvTimeView).equals("00:00:01"));

            assertTimeStopsWhenDestroyed(controller, R.id.fvTimeView);
        }
    }

    @Test
    public void disconnectStopsTheServiceAndRemovesTheProfile() throws Exception {
        try (ServerSocket server = vpnServer()) {
            connectThroughTheService();
            // Taking the service's socket here lets the test later see it being closed.
            Socket tunnel = server.accept();
            // The library reports the connection again after it reconnects.
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);

            home.findViewById(R.id.fvConnectBtn).performClick();
            // Disconnect takes effect at once on the tap: the flag, timer, status and profile are
            // all checked with no idle in between.
            assertFalse(FVApplication.isFVConnected);
            assertEquals("00:00:00", text(home, R.id.fvTimeView));
            assertEquals("Tap to connect", text(home, R.id.fvStatusTextView));
            assertNull(ProfileManager.getInstance(app).getProfileByName(Build.MODEL));
            tunnel.setSoTimeout(5000);
            // Read gives -1 only when the service has closed its end, through stopVPN; the 5 s
            // timeout turns a hang into a failure.
            assertEquals(-1, tunnel.getInputStream().read());
            // 1100 ms is longer than one tick of the timer, so a timer still running would have
            // shown 00:00:01.
            runFor(1100);
            assertEquals("00:00:00", text(home, R.id.fvTimeView));
        }
    }

    @Test
    public void tapWhilePendingCancels() {
        click(home, R.id.fvConnectBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        // Tapping again before the 3 s wait ends cancels the attempt and still opens the result
        // page.
        click(home, R.id.fvConnectBtn);
        assertEquals("Tap to connect", text(home, R.id.fvStatusTextView));
        assertNotNull(started(FVConnectResultActivity.class));
        idleFor(3000);
        // After the full 3 s, the cancelled attempt must not have started LaunchVPN.
        assertNull(started(LaunchVPN.class));
    }

    @Test
    public void serverRefusingEndsInConnectFailed() throws Exception {
        // No listener is open here, so the service's connect is refused and it reports
        // CONNECTRETRY.
        tapConnect();
        systemStartsTheService();
        waitUntil(() -> text(home, R.id.fvStatusTextView).equals("Tap to connect"));
        assertConnectFailed();
    }

    @Test
    public void noAnswerIn12SecondsEndsInConnectFailed() {
        // An attempt cancelled within its 3 s leaves nothing behind for the next one.
        click(home, R.id.fvConnectBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        // Cancels 1 s into the first attempt's 3 s wait, so that attempt's leftover timers would
        // fire during the second one.
        idleFor(1000);
        click(home, R.id.fvConnectBtn);
        tapConnect();
        // LaunchVPN is opened but the service is never started, so nothing answers; assertNull
        // shows the cancelled attempt started no second LaunchVPN.
        follow(LaunchVPN.class);
        assertNull(started(LaunchVPN.class));
        // 11900 ms after the 3 s wait the status must still read Connecting; the next 100 ms reach
        // 12000 ms and must switch it.
        idleFor(11900);
        assertEquals("Connecting", text(home, R.id.fvStatusTextView));
        idleFor(100);
        assertEquals("Tap to connect", text(home, R.id.fvStatusTextView));
        assertConnectFailed();
    }

    private void assertConnectFailed() {
        // The report page shows Connect Failed in Color.RED.
        Activity report = follow(FVConnectResultActivity.class);
        assertEquals("Connect Failed", text(report, R.id.fvStatusTextView));
        assertEquals(Color.RED, ((TextView) report.findViewById(R.id.fvStatusTextView)).getCurrentTextColor());
    }
}
