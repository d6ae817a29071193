// Stand-in for shadowsocks' Profile (not served): the server a VPN session uses.
package com.github.shadowsocks.database;

public class Profile {
    public long id;
    public String host = "";
    public int remotePort;
    public String password = "";
    public String method = "";
    public String name = "";
}
