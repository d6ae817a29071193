// Stand-in for shadowsocks' BaseService (not served): only the service states the app reads.
package com.github.shadowsocks.bg;

public final class BaseService {
    private BaseService() {
    }

    /** The service reports a state by its index (ordinal). */
    public enum State {
        Idle, Connecting, Connected, Stopping, Stopped
    }
}
