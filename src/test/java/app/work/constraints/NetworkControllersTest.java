/*
 * Runs the four network constraint controllers side by side, checking which ones a WorkSpec's
 * network type selects and which ones find a given network state unmet.
 */
package app.work.constraints;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.network.NetworkState;
import app.work.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkControllersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run executes each task at once on the calling thread, so no background thread is
     * involved.
     */
    private final TaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
    private final ConstraintController[] controllers = {new NetworkConnectedController(context, executor),
            new NetworkMeteredController(context, executor), new NetworkNotRoamingController(context, executor),
            new NetworkUnmeteredController(context, executor)};

    /** The controllers (c, m, n, u) that match the work spec, or that find the network state unmet. */
    private String which(Object value) {
        String names = "";
        // Letter i of "cmnu" stands for controllers[i], so the result lists the matching or unmet
        // controllers in array order.
        for (int i = 0; i < 4; i++) {
            ConstraintController c = controllers[i];
            if (value instanceof WorkSpec ? c.matchesWorkSpec((WorkSpec) value) : c.isConstrained(value)) {
                names += "cmnu".charAt(i);
            }
        }
        return names;
    }

    @Test
    public void eachControllerMatchesItsNetworkType() {
        assertEquals("c", which(new WorkSpec(NetworkType.CONNECTED)));
        assertEquals("m", which(new WorkSpec(NetworkType.METERED)));
        assertEquals("n", which(new WorkSpec(NetworkType.NOT_ROAMING)));
        assertEquals("u", which(new WorkSpec(NetworkType.UNMETERED)));
        // TEMPORARILY_UNMETERED is also taken by the unmetered controller, and NOT_REQUIRED by
        // none.
        assertEquals("u", which(new WorkSpec(NetworkType.TEMPORARILY_UNMETERED)));
        assertEquals("", which(new WorkSpec(NetworkType.NOT_REQUIRED)));
    }

    @Test
    public void eachControllerJudgesTheNetworkState() {
        // connected, validated, metered, not roaming
        assertEquals("cmnu", which(new NetworkState(false, false, false, true)));
        // Connected but unvalidated and unmetered: the connected controller still counts it as
        // unmet, and the metered one does because the network is not metered.
        assertEquals("cm", which(new NetworkState(true, false, false, true)));
        assertEquals("m", which(new NetworkState(true, true, false, true)));
        // A metered, roaming network fails only the not-roaming and unmetered controllers.
        assertEquals("nu", which(new NetworkState(true, true, true, false)));
    }
}
