/*
 * Keeps one shared Trackers for the whole process. Once the instance exists, later calls get it
 * back and their context and executor arguments are ignored.
 */
package app.network.tracking;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Holds the process's constraint trackers; the first call creates them.
 */
public final class Trackers {

    private static Trackers instance;

    public final NetworkStateTracker networkStateTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        // Only the application context is kept, so the tracker does not hold a short-lived
        // activity.
        networkStateTracker = new NetworkStateTracker(context.getApplicationContext(), taskExecutor);
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context, taskExecutor);
        }
        return instance;
    }
}
