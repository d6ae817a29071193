// Stand-in for the Play services Tasks continuation (not served): turns a finished task into a value or a next task.
package a7;

public interface a_2<T, R> {
    R d(g_2<T> task) throws Exception;
}
