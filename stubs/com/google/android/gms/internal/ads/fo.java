// Stand-in for the Google Mobile Ads SDK's init manager (not served): starts the SDK once and tells the listeners.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import wrapper.ObjectHandle;

public final class fo {
    private static fo instance;

    /** Listeners waiting for the end of initialization. */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    /** Lock for a, d and e. */
    public final Object b = new Object();
    /** The settings manager, made by d(Context). */
    public Settings c;
    /** Initialization started. */
    public boolean d;
    /** Initialization ended. */
    public boolean e;
    /** Status reported when initialization is unavailable. */
    public ke0 g;

    public static fo b() {
        synchronized (fo.class) {
            if (instance == null) {
                instance = new fo();
            }
            return instance;
        }
    }

    public InitializationStatus a() {
        return g != null ? g : new ke0(this);
    }

    public void d(Context context) {
        if (c == null) {
            c = new Settings(this);
        }
    }

    /** The SDK version. */
    public String c() {
        return "1.1";
    }

    /** Takes the init listener and starts initialization; the listener is told on the main looper. */
    public static final class Settings {
        private final fo manager;
        private eo listener;

        Settings(fo manager) {
            this.manager = manager;
        }

        public void f3(eo listener) {
            this.listener = listener;
        }

        /** Takes the adapter creator; the stand-in has no mediation adapters to create. */
        public void N3(yx creator) {
        }

        public void h() {
            eo pending = listener;
            if (pending != null) {
                s50.b.post(pending::a);
            }
        }

        /** Takes the app's id and context wrapper; the stand-in has nothing to apply them to. */
        public void B1(String appId, ObjectHandle<?> handle) {
        }
    }
}
