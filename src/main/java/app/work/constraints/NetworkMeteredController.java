/*
 * Blocks work that asks for a metered network until the tracked state reports one. It takes the
 * network state tracker from Trackers as the other network controllers here do, claims specs whose
 * required type is METERED, and in isConstrained turns each state into a blocked or unblocked
 * answer whose rule depends on the platform level.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.network.NetworkState;
import app.network.tracking.Trackers;
import app.work.model.WorkSpec;

/**
 * Monitors change in {@link NetworkType#METERED} constraint.
 */
public class NetworkMeteredController extends ConstraintController {

    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(
            Context context,
            TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Below API 26 the metered flag is ignored and a warning is logged on every check, so only
        // a lost connection blocks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get()
                    .warning(TAG, "Metered network constraint is not supported before API 26, "
                            + "only checking for connected state.");
            return !state.isConnected;
        } else {
            // Example: connected but unmetered gives false || true, which is true, so the work
            // stays blocked.
            return !state.isConnected || !state.isMetered;
        }
    }
}
