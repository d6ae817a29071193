// Stand-in for the Play services Tasks success continuation (not served): turns a result into the next task.
package a7;

public interface f_2<T, R> {
    g_2<R> e(T result) throws Exception;
}
