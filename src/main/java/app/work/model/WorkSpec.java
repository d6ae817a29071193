package app.work.model;

import androidx.work.NetworkType;

/**
 * A unit of work and the constraints it waits for.
 */
public final class WorkSpec {
    public final Constraints constraints;

    public WorkSpec(NetworkType requiredNetworkType) {
        constraints = new Constraints(requiredNetworkType);
    }

    public static final class Constraints {
        public final NetworkType requiredNetworkType;

        public Constraints(NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
        }
    }
}
