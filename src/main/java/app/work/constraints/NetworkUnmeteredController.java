/*
 * Blocks work that needs an unmetered network until the tracked state is connected and not
 * metered. It reads the network state tracker from Trackers, and matchesWorkSpec decides which
 * required types this controller answers for.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.network.NetworkState;
import app.network.tracking.Trackers;
import app.work.model.WorkSpec;

/**
 * Monitors change in {@link NetworkType#UNMETERED} constraint.
 */
public class NetworkUnmeteredController extends ConstraintController {

    public NetworkUnmeteredController(
            Context context,
            TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED specs are claimed only from API 30 on, and below that this
        // controller does not match them.
        return requiredNetworkType == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // The same rule holds on every API level: connected and metered gives false || true, which
        // is true, so the work stays blocked.
        return !state.isConnected || state.isMetered;
    }
}
