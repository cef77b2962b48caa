// Replaces the OpenVPN client library com.fast.vpn.client, which no registry serves.
// Reads an OpenVPN config, one option a line, and makes a profile of its server.
package com.fast.vpn.client.core;

import com.fast.vpn.client.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class ConfigParser {
    private final Map<String, String[]> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader br = new BufferedReader(reader);
        for (String line; (line = br.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            // Whitespace split ignores quoting, and a repeated option keeps only its last line,
            // though OpenVPN configs may give several remote lines.
            String[] words = line.split("\\s+");
            options.put(words[0], words);
        }
    }

    public VpnProfile convertProfile() throws IOException {
        String[] remote = options.get("remote");
        if (remote == null || remote.length < 2) throw new IOException("no remote in the config");
        String[] proto = options.get("proto");
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote[1];
        profile.mServerPort = remote.length > 2 ? Integer.parseInt(remote[2]) : 1194;
        profile.mProto = remote.length > 3 ? remote[3] : proto != null ? proto[1] : "udp";
        return profile;
    }
}
