// Stand-in for the Play services Tasks completion listener (not served).
package a7;

public interface c_2<T> {
    void j(g_2<T> task);
}
