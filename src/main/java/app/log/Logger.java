package app.log;

import android.util.Log;

/**
 * Logs under tags that share one prefix.
 */
public class Logger {

    private static final String TAG_PREFIX = "WM-";
    private static final Logger INSTANCE = new Logger();

    public static String tagWithPrefix(String tag) {
        return TAG_PREFIX + tag;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
