// Stand-in for Firebase Remote Config's fetch step (not served): fetches only when the last fetch is older than the minimum interval.
package fetch;

import a7.g_2;
import a7.j_2;

import com.google.firebase.remoteconfig.internal.a_2;

public final class CachedFetchTask implements a7.a_2<n9.e_2, g_2<n9.e_2>> {
    private final a_2 handler;
    private final long minimumFetchIntervalSeconds;

    public CachedFetchTask(a_2 handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** Takes the fetched-cache task; still fresh -> its container (maybe null), else a new fetch. */
    @Override
    public g_2<n9.e_2> d(g_2<n9.e_2> cached) throws Exception {
        long lastFetch = handler.g.a.getLong(a_2.LAST_FETCH_TIME, 0L);
        if (System.currentTimeMillis() - lastFetch < minimumFetchIntervalSeconds * 1000) {
            return j_2.e(cached.n() ? cached.k() : null);
        }
        return handler.fetch();
    }
}
