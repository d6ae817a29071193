package app.support.legacy;

import app.store.KeyValueStore;

import java.util.HashMap;

/**
 * The legacy implementation for {@link KeyValueStore}.
 */
@Deprecated
public final class AttributeMap implements KeyValueStore {

    /**
     * Public and mutable. HashMap is not synchronized for concurrent writers.
     */
    public final HashMap<String, Object> values = new HashMap<>();
}
