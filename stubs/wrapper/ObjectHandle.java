// Stand-in for the Google Play services object wrapper (not served): wraps one value.
package wrapper;

public final class ObjectHandle<T> {
    private final T value;

    public ObjectHandle(T value) {
        this.value = value;
    }
}
