/*
 * Wraps a non-null encoding name as a value. Two instances are equal exactly when their names
 * match case-sensitively, and the hash follows the name.
 */
package app.text.encoding;

import java.util.Objects;

/**
 * Immutable value holding the name of an encoding.
 */
public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // Null is rejected here, so equals and hashCode never need a null check.
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding other = (Encoding) obj;
        return this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps the hash a function of the name alone, so equal names
        // still give equal hashes.
        int h = 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
