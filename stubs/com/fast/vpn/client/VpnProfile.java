// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
// One server profile, as ConfigParser makes it from a config.
package com.fast.vpn.client;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {
    public String mName;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed;
    public String mServerName;
    public int mServerPort;
    public String mProto;
    private final UUID mUuid = UUID.randomUUID();

    public UUID getUUID() {
        return mUuid;
    }
}
