// Stand-in for the Firebase Remote Config client (not served): fetched and activated caches, their executor and getString.
package m9;

import com.google.firebase.abt.FirebaseABTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    /** ABT, may be null */
    public final FirebaseABTesting a;
    /** executor */
    public final Executor b;
    /** fetched configs cache */
    public final n9.d_2 c;
    /** activated configs cache */
    public final n9.d_2 d;
    public final com.google.firebase.remoteconfig.internal.a_2 fetchHandler;

    public a_2(FirebaseABTesting abt, Executor executor, n9.d_2 fetched, n9.d_2 activated,
            com.google.firebase.remoteconfig.internal.a_2 fetchHandler) {
        this.a = abt;
        this.b = executor;
        this.c = fetched;
        this.d = activated;
        this.fetchHandler = fetchHandler;
    }

    public Executor getExecutor() {
        return b;
    }

    /** getString: the activated value, "" when absent. */
    public String a(String key) {
        n9.e_2 activated = d.b().k();
        return activated == null ? "" : activated.configs.optString(key, "");
    }

    /** Each experiment object becomes a map of its keys to their string values. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
