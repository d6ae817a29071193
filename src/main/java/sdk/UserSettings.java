package sdk;

/**
 * Settings the user of the SDK chose.
 */
public final class UserSettings {

    private UserSettings() {
    }

    /**
     * Logging is on while any logging behaviour is turned on in SdkConfig.
     */
    public static boolean isLoggingEnabled() {
        return !SdkConfig.loggingBehaviors.isEmpty();
    }
}
