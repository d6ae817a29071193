/*
 * Decides whether work that needs a connected network is blocked, using the network state tracker
 * from Trackers as its source. matchesWorkSpec selects specs whose required type is CONNECTED, and
 * isConstrained returns true while the latest state fails that requirement.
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
 * Monitors change in {@link NetworkType#CONNECTED} constraint.
 */
public class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(
            Context context,
            TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(Object value) {
        // The value comes from the tracker passed to super, so this cast relies on that tracker
        // producing NetworkState.
        NetworkState state = (NetworkState) value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the connected network must also be validated.
            return !(state.isConnected && state.isValidated);
        } else {
            // Below API 26 validation is not checked, so a connected but unvalidated network lets
            // the work run.
            return !state.isConnected;
        }
    }
}
