// Stand-in for Firebase Remote Config's fetch result mapping (not served): a successful fetch maps to a finished empty task.
package fetch;

import a7.g_2;
import a7.j_2;

public final class FetchResultMapper implements a7.f_2<n9.e_2, Void> {
    public static final FetchResultMapper instance = new FetchResultMapper();

    @Override
    public g_2<Void> e(n9.e_2 fetched) {
        return j_2.e(null);
    }
}
