package support;

/**
 * Marker for callback objects.
 */
public interface Listener {
}
