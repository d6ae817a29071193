/*
 * Implements three task callbacks around a single m9.a_2 instance. d handles the outcome of a
 * task: when task.n() is true it resets cache state, deletes a stored file and passes parsed
 * experiments on, returning whether that branch ran. e builds a combined task from two tasks and
 * continues it on remote.b. j reads four string values by key, parses three of them with Gson into
 * ConfigHolder and saves two of them to shared preferences. It then marks ConfigHolder.loaded.
 */
package app.remote;

import a7.f_2;
import a7.g_2;
import a7.j_2;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.garnolin.button.beanb9b.AdListBeanBtn;
import com.garnolin.button.beanb9b.Fastb9bCity;
import com.garnolin.button.beanb9b.SerListBeanb9b;
import com.google.firebase.abt.AbtException;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.vpn.ServerPrefsKt;

public final class RemoteConfigFetcher implements a7.c_2, f_2, a7.a_2 {
    public final m9.a_2 remote;

    /**
     * kind is not stored, so the instance behaves the same for any value.
     */
    public RemoteConfigFetcher(m9.a_2 remote, int kind) {
        this.remote = remote;
    }

    @Override
    public Object d(g_2 task) {
        m9.a_2 remote = this.remote;
        boolean activated;
        // When task.n() is false, nothing is cleared or deleted and the method returns false.
        if (task.n()) {
            // Clear the fetched cache and its stored file once activation succeeded
            n9.d_2 fetchedCache = remote.c;
            // Each change is made while holding the lock of the object being changed, fetchedCache
            // here and storage for the file delete.
            synchronized (fetchedCache) {
                fetchedCache.c = j_2.e(null);
            }
            n9.g_2 storage = fetchedCache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.k() != null) {
                JSONArray experiments = ((n9.e_2) task.k()).d;
                // Parse and update failures are only logged; the method still returns true in this
                // branch.
                if (remote.a != null) {
                    try {
                        List<Map<String, String>> list = m9.a_2.b(experiments);
                        remote.a.c(list);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    @Override
    public g_2 e(Object o) {
        m9.a_2 remote = this.remote;
        g_2<n9.e_2> fetchedTask = remote.c.b();
        g_2<n9.e_2> activatedTask = remote.d.b();
        // The same two task objects are both joined by j_2.g and handed to d5.a_2, and the
        // continuation runs on remote.b.
        return j_2.g(fetchedTask, activatedTask).i(remote.b, new d5.a_2(remote, fetchedTask, activatedTask));
    }

    @Override
    public void j(g_2 it) {
        m9.a_2 remote = this.remote;
        if (it.n()) {
            String fcJson = remote.a("btnFC");
            String slJson = remote.a("btnSList");
            String adJson = remote.a("btnAdc");
            try {
                // Each parse has its own try, so a bad value leaves that ConfigHolder field at its
                // previous value and does not stop the remaining parses. Gson returns null for a
                // null string.
                ConfigHolder.fastCity = new Gson().fromJson(fcJson, Fastb9bCity.class);
            } catch (Throwable e) {
            }
            try {
                ConfigHolder.serverList = new Gson().fromJson(slJson, SerListBeanb9b.class);
            } catch (Throwable e) {
            }
            try {
                ConfigHolder.adList = new Gson().fromJson(adJson, AdListBeanBtn.class);
                // The raw ad JSON is saved under "btnAdc" only when non-empty, with commit, which
                // writes synchronously, even if parsing it threw.
                if (!TextUtils.isEmpty(adJson)) {
                    SharedPreferences.Editor editor = ServerPrefsKt.getPrefs().edit();
                    editor.putString("btnAdc", adJson);
                    editor.commit();
                }
            } catch (Throwable e) {
            }
            String pcJson = remote.a("btn_pab_con");
            // The value is stored under the different key "btn_ab_config" using apply, which
            // writes asynchronously.
            if (pcJson.length() > 0) {
                SharedPreferences.Editor edit = ServerPrefsKt.getPrefs().edit();
                edit.putString("btn_ab_config", pcJson);
                edit.apply();
            }
        }
        // Set whether or not it.n() was true, so loaded does not mean ConfigHolder holds values.
        ConfigHolder.loaded = true;
    }
}
