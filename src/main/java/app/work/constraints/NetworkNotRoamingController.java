/*
 * Blocks work that asks for a network that is not roaming until the tracked state allows it. It
 * reads the network state tracker from Trackers, claims specs whose required type is NOT_ROAMING,
 * and in isConstrained turns each state into a blocked or unblocked answer whose rule depends on
 * the platform level.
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
 * Monitors change in {@link NetworkType#NOT_ROAMING} constraint.
 */
public class NetworkNotRoamingController extends ConstraintController {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(
            Context context,
            TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Below API 24 the roaming flag is ignored and a warning is logged on every check, so only
        // a lost connection blocks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get()
                    .warning(TAG, "Not-roaming network constraint is not supported before API 24, "
                            + "only checking for connected state.");
            return !state.isConnected;
        } else {
            // Example: connected while roaming gives false || true, which is true, so the work
            // waits until roaming ends or the network changes.
            return !state.isConnected || !state.isNotRoaming;
        }
    }
}
