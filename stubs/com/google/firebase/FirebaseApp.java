// Stand-in for Firebase core (not served): the one app instance of the process and its component container.
package com.google.firebase;

import android.content.Context;

import config.RemoteConfigRegistry;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context application;
    /** component container */
    public final Components d;

    private FirebaseApp(Context context) {
        this.application = context.getApplicationContext();
        this.d = new Components(context);
    }

    /** Later calls for the same application keep the first instance (a new application, as each Robolectric test has, gets its own). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    /** Checks the app is not deleted; this stand-in never deletes one. */
    public void a() {
    }

    public static final class Components {
        private final Map<Class<?>, Object> components = new HashMap<>();

        Components(Context context) {
            components.put(RemoteConfigRegistry.class, new RemoteConfigRegistry(context));
        }

        /** get */
        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
