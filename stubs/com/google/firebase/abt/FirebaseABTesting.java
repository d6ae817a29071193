// Stand-in for Firebase A/B Testing (not served): keeps the experiments the config last activated.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseABTesting {
    public volatile List<Map<String, String>> experiments = new ArrayList<>();

    /** Replaces all experiments. */
    public void c(List<Map<String, String>> experiments) throws AbtException {
        this.experiments = new ArrayList<>(experiments);
    }
}
