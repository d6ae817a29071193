package app.social.callbacks;

/**
 * An item waiting for the server's answer; path is its local file.
 */
public final class PendingItem {
    public final String path;

    public PendingItem(String path) {
        this.path = path;
    }
}
