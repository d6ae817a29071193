/*
 * Checks that an AttributeMap serves as a KeyValueStore and keeps its values per instance, so a
 * new one starts empty.
 */
package app.support.legacy;

import static org.junit.Assert.*;

import app.store.KeyValueStore;

import org.junit.Test;

public class AttributeMapTest {

    @Test
    public void storesValuesPerInstance() {
        KeyValueStore store = new AttributeMap();
        AttributeMap map = (AttributeMap) store;
        map.values.put("mode", 2);
        assertEquals(2, map.values.get("mode"));
        assertTrue(new AttributeMap().values.isEmpty());
    }
}
