// Stand-in for shadowsocks' DirectBoot (not served): the stand-in keeps all its data in device-protected storage already, so there is nothing to move.
package com.github.shadowsocks.utils;

public final class DirectBoot {
    private DirectBoot() {
    }

    /** Called once the user storage is unlocked. */
    public static void b() {
    }
}
