// Stand-in for Firebase Remote Config's fetch handler (not served): the backend is the JSON file of key/values named by the setting button.remoteConfigFile.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class a_2 {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long i_3 = 12 * 60 * 60;
    /** Metadata key of the last successful fetch time (ms). */
    public static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";

    /** executor */
    public final Executor c;
    /** fetched configs cache */
    public final n9.d_2 e;
    /** metadata client */
    public final Metadata g;

    public a_2(Executor executor, n9.d_2 fetched, Metadata metadata) {
        this.c = executor;
        this.e = fetched;
        this.g = metadata;
    }

    /** Reads the key/values from the backend file into the fetched cache; fails when there is no file or it is bad. */
    public a7.g_2<n9.e_2> fetch() throws Exception {
        String path = System.getProperty("button.remoteConfigFile");
        if (path == null) {
            throw new FileNotFoundException("button.remoteConfigFile is not set");
        }
        JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        JSONObject configs = new JSONObject();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, String.valueOf(values.get(key)));
        }
        long now = System.currentTimeMillis();
        a7.g_2<n9.e_2> stored = e.put(new n9.e_2(configs, now, new JSONArray()));
        g.a.edit().putLong(LAST_FETCH_TIME, now).apply();
        return stored;
    }

    /** The fetch metadata, kept in the SharedPreferences "remote_config_metadata" (minimum_fetch_interval_in_seconds, last fetch time). */
    public static final class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences prefs) {
            this.a = prefs;
        }
    }
}
