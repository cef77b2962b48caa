// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
// Asks the system for VPN consent, then starts OpenVPNService for the profile named by UUID.
package com.fast.vpn.client;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.fast.vpn.client.core.ConnectionStatus;
import com.fast.vpn.client.core.OpenVPNService;
import com.fast.vpn.client.core.VpnStatus;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "com.fast.vpn.client.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, START_VPN_PROFILE);
        } else {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            startService(new Intent(this, OpenVPNService.class)
                    .putExtra(EXTRA_KEY, getIntent().getStringExtra(EXTRA_KEY)));
        } else {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        finish();
    }
}
