// Stand-in for Firebase Remote Config's activate step (not served): moves a fetched container newer than the activated one into the activated cache.
package d5;

import a7.g_2;
import a7.j_2;

import java.util.List;

import app.remote.RemoteConfigFetcher;

public final class a_2 implements a7.a_2<List<g_2<?>>, g_2<Object>> {
    private final m9.a_2 remote;
    private final g_2<n9.e_2> fetchedTask;
    private final g_2<n9.e_2> activatedTask;

    public a_2(m9.a_2 remote, g_2<n9.e_2> fetchedTask, g_2<n9.e_2> activatedTask) {
        this.remote = remote;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    @SuppressWarnings("unchecked")
    public g_2<Object> d(g_2<List<g_2<?>>> all) throws Exception {
        if (!fetchedTask.n() || fetchedTask.k() == null) {
            return j_2.e(false);
        }
        n9.e_2 fetched = fetchedTask.k();
        n9.e_2 activated = activatedTask.n() ? activatedTask.k() : null;
        if (activated != null && fetched.fetchTime <= activated.fetchTime) {
            return j_2.e(false);
        }
        return remote.d.put(fetched).continueWith(remote.b, new RemoteConfigFetcher(remote, 2));
    }
}
