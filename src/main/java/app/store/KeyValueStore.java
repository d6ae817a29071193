package app.store;

/**
 * A store of values by key.
 */
public interface KeyValueStore {
}
