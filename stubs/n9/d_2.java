// Stand-in for Firebase Remote Config's config cache (not served): the container in memory as a finished task, backed by its storage file.
package n9;

import a7.j_2;

import java.io.IOException;

import org.json.JSONException;

public final class d_2 {
    /** storage */
    public final g_2 b;
    /** the cached container task */
    public a7.g_2<e_2> c;

    public d_2(g_2 storage) {
        this.b = storage;
    }

    /** get: the cached container, read from storage on first use (null result when there is none). */
    public synchronized a7.g_2<e_2> b() {
        if (c == null) {
            c = j_2.e(b.read());
        }
        return c;
    }

    public a7.g_2<e_2> put(e_2 container) throws IOException, JSONException {
        b.write(container);
        synchronized (this) {
            c = j_2.e(container);
            return c;
        }
    }
}
