// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
package com.fast.vpn.client.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED
}
