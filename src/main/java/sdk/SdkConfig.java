package sdk;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

/**
 * SDK-wide settings.
 */
public final class SdkConfig {

    /**
     * The logging behaviours turned on; empty means logging is off.
     */
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();

    private SdkConfig() {
    }
}
