/*
 * Checks that Encoding equality and hash follow the exact, case-sensitive name, the toString
 * format, and that a null name throws NullPointerException.
 */
package app.text.encoding;

import static org.junit.Assert.*;

import org.junit.Test;

public class EncodingTest {

    @Test
    public void equalByCaseSensitiveName() {
        Encoding utf8 = new Encoding("UTF-8");
        assertEquals(utf8, new Encoding("UTF-8"));
        assertEquals(utf8.hashCode(), new Encoding("UTF-8").hashCode());
        assertNotEquals(utf8, new Encoding("utf-8"));
        assertEquals("Encoding{name=\"UTF-8\"}", utf8.toString());
        assertThrows(NullPointerException.class, () -> new Encoding(null));
    }
}
