// Stand-in for Firebase Remote Config's component (not served): builds the one default client with its caches, fetch handler and background executor.
package config;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigRegistry {
    private final Context context;
    private m9.a_2 client;

    public RemoteConfigRegistry(Context context) {
        this.context = context;
    }

    public synchronized m9.a_2 defaultClient() {
        if (client == null) {
            Executor executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "remote-config");
                thread.setDaemon(true);
                return thread;
            });
            n9.d_2 fetched = new n9.d_2(new n9.g_2(context, "remote_config_fetched.json"));
            n9.d_2 activated = new n9.d_2(new n9.g_2(context, "remote_config_activated.json"));
            a_2.Metadata metadata = new a_2.Metadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
            client = new m9.a_2(new FirebaseABTesting(), executor, fetched, activated, new a_2(executor, fetched, metadata));
        }
        return client;
    }
}
