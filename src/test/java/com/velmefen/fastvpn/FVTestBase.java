package com.velmefen.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fast.vpn.client.core.ConnectionStatus;
import com.fast.vpn.client.core.ProfileManager;
import com.fast.vpn.client.core.VpnStatus;
import com.velmefen.fastvpn.tools.FVInterUtils;
import com.velmefen.fastvpn.tools.FVNativeAdUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the tests: starts the activities the app asks for, as the system
 * would, and runs the main looper. Each test starts with the app's static state as a new process
 * has it, since Robolectric keeps one class loader for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FVTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        FVApplication.isFVConnected = false;
        FVApplication.isOrganic = false;
        FVApplication.appOpenAd = null;
        FVApplication.openAdCount = 0;
        FVInterUtils.interstitialAd = null;
        FVInterUtils.from = "";
        FVNativeAdUtils.mNativeAd = null;
        FVNativeAdUtils.from = null;
        setStatic(FVInterUtils.class, "isLoading", false);
        setStatic(FVInterUtils.class, "loadCount", 0);
        setStatic(FVInterUtils.class, "showTime", 0L);
        setStatic(FVNativeAdUtils.class, "isLoading", false);
        setStatic(ProfileManager.class, "instance", null);
        Field listeners = VpnStatus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected SharedPreferences fv() {
        return app.getSharedPreferences("fv", 0);
    }

    /** Starts the manifest's LAUNCHER activity with the launcher intent. */
    protected Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest activity start asked for with this class, or null; older starts are dropped. */
    protected Intent started(Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    protected Activity follow(Class<? extends Activity> type) {
        return open(started(type));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper for this long in real time, so that real timers get their turn. */
    protected static void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idleFor(20);
        }
    }

    /** Destroys the screen, then checks that the time it shows in this view stands still. */
    protected static void assertTimeStopsWhenDestroyed(ActivityController<? extends Activity> screen, int id)
            throws InterruptedException {
        screen.pause().stop().destroy();
        runFor(100);
        String left = text(screen.get(), id);
        runFor(1100);
        assertEquals(left, text(screen.get(), id));
    }

    /** Runs the main looper until the condition holds: for work on real timers and threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleFor(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
