/*
 * Records crash reports and remembers the objects they came from. When enabled, reportCrash adds
 * the object to a weakly held set that isIgnored queries. It forwards the throwable and saves
 * instrument data only when logging is on.
 */
package app.crashreport;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import instrument.ExceptionReporter;
import sdk.UserSettings;

public final class CrashShield {
    public static boolean enabled = false;

    public static final Set<Object> ignoredObjects;

    static {
        // Weak keys let the recorded objects be garbage collected instead of being kept alive by
        // the set.
        ignoredObjects = Collections.newSetFromMap(new WeakHashMap());
    }

    public static final void reportCrash(Throwable th, Object obj) {
        if (enabled) {
            ignoredObjects.add(obj);
            if (UserSettings.isLoggingEnabled()) {
                ExceptionReporter.report(th);
                InstrumentData.Builder.build(th, InstrumentData.Type.CrashShield).save();
            }
        }
    }

    public static final boolean isIgnored(Object obj) {
        return ignoredObjects.contains(obj);
    }
}
