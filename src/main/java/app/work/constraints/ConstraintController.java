package app.work.constraints;

import app.network.tracking.NetworkStateTracker;
import app.work.model.WorkSpec;

/**
 * Judges one kind of constraint: which work specs ask for it, and whether a tracked state
 * leaves it unmet.
 */
public abstract class ConstraintController {

    public final NetworkStateTracker tracker;

    public ConstraintController(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Whether the work spec asks for this controller's constraint.
     */
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * Whether the tracked value leaves the constraint unmet (true means the work must wait).
     */
    public abstract boolean isConstrained(Object value);
}
