// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
// Connects to the profile's server over TCP and keeps that connection while connected. The tun
// device is not built: it is a device, and this service is its plain stand-in there.
package com.fast.vpn.client.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import com.fast.vpn.client.LaunchVPN;
import com.fast.vpn.client.VpnProfile;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "com.fast.vpn.client.START_SERVICE";
    private volatile Socket socket;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            close(socket);
            socket = null;
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = ProfileManager.get(this, intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        Socket attempt = new Socket();
        socket = attempt;
        new Thread(() -> connect(profile, attempt)).start();
        return START_NOT_STICKY;
    }

    private void connect(VpnProfile profile, Socket attempt) {
        try {
            attempt.connect(new InetSocketAddress(profile.mServerName, profile.mServerPort), 10000);
        } catch (IOException e) {
            // Reported only when the attempt was not stopped meanwhile.
            if (socket == attempt) {
                VpnStatus.updateStateString("CONNECTRETRY", e.toString(), 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            }
            return;
        }
        if (socket != attempt) {
            close(attempt);
            return;
        }
        ProfileManager.setConnectedVpnProfile(this, profile);
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        VpnStatus.setConnectedVPN(profile.getUUID().toString());
    }

    private static void close(Socket socket) {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }
}
