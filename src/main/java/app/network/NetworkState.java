/*
 * An immutable snapshot of four network flags, fixed in the constructor. isNotRoaming is stated in
 * the negative, so true means the network is not roaming.
 */
package app.network;

/**
 * The state of the device's active network.
 */
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }
}
