package instrument;

import android.util.Log;

/**
 * Reports caught crashes to the log.
 */
public final class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable th) {
        Log.e(TAG, "Crash reported", th);
    }
}
