package core

import android.util.Log
import logging.Log2

/**
 * Writes the app's log calls to the Android log.
 */
class LogTree : Log2.Tree() {
    override fun log(priority: Int, message: String, t: Throwable?) {
        Log.println(priority, "App", if (t == null) message else message + '\n' + Log.getStackTraceString(t))
    }
}
