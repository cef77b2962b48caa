package com.velmefen.fastvpn;

/**
 * The OpenVPN client configs MainActivity picks from, one a server of R.array.servers.
 */
public class FastConstants {
    public static final String fastVpn1 = config("us");
    public static final String fastVpn2 = config("uk");
    public static final String fastVpn3 = config("sg");
    public static final String fastVpn4 = config("hk");
    public static final String fastVpn5 = config("ca");

    private static String config(String server) {
        return "client\n"
                + "dev tun\n"
                + "proto tcp\n"
                + "remote " + server + ".vpnapp.example 1194\n";
    }
}
