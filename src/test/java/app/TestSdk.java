package app;

import com.facebook.FacebookSdk;

import org.robolectric.RuntimeEnvironment;

/** The host's part for pieces on the facebook SDK: the SDK set up, its background fetches kept from running. */
public final class TestSdk {

    public static void initFacebook() {
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }
}
