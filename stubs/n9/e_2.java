// Stand-in for Firebase Remote Config's config container (not served): key/values, their fetch time and the ABT experiments.
package n9;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    public final JSONObject configs;
    public final long fetchTime;
    /** ABT experiments */
    public final JSONArray d;

    public e_2(JSONObject configs, long fetchTime, JSONArray experiments) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.d = experiments;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("configs", configs).put("fetch_time", fetchTime).put("experiments", d);
    }

    static e_2 fromJson(JSONObject json) throws JSONException {
        return new e_2(json.getJSONObject("configs"), json.getLong("fetch_time"), json.getJSONArray("experiments"));
    }
}
