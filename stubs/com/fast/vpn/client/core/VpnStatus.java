// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
// Hands the service's connection states to the listeners, on the thread that reports them.
package com.fast.vpn.client.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    private static String state = "NOPROCESS";
    private static String logMessage = "";
    private static int localizedResId = 0;
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    /** Adds the listener once and hands it the current state at once. */
    public static synchronized void addStateListener(StateListener listener) {
        if (listeners.addIfAbsent(listener)) {
            listener.updateState(state, logMessage, localizedResId, level, null);
        }
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void updateStateString(String newState, String message, int resId, ConnectionStatus newLevel) {
        state = newState;
        logMessage = message;
        localizedResId = resId;
        level = newLevel;
        for (StateListener listener : listeners) {
            listener.updateState(state, logMessage, localizedResId, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : listeners) {
            listener.setConnectedVPN(uuid);
        }
    }
}
