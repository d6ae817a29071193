// Stand-in for shadowsocks' traffic stats (not served): the stand-in service runs no tunnel, so it carries nothing.
package com.github.shadowsocks.aidl;

public final class TrafficStats {
}
