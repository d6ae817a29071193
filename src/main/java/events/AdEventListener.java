package events;

/**
 * Told when an ad could not be loaded.
 */
public interface AdEventListener {

    void onAdFailedToLoad(int errorCode);
}
