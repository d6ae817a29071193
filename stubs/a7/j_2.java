// Stand-in for the Play services Tasks helpers (not served).
package a7;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class j_2 {

    /** A task that is already successful with the value. */
    public static <T> g_2<T> e(T value) {
        g_2<T> task = new g_2<>();
        task.complete(value, null);
        return task;
    }

    /** A task that succeeds with the given tasks once every one of them has finished, failed or not. */
    public static g_2<List<g_2<?>>> g(g_2<?>... tasks) {
        g_2<List<g_2<?>>> all = new g_2<>();
        List<g_2<?>> list = Arrays.asList(tasks);
        AtomicInteger left = new AtomicInteger(tasks.length);
        for (g_2<?> task : tasks) {
            task.b(done -> {
                if (left.decrementAndGet() == 0) {
                    all.complete(list, null);
                }
            });
        }
        return all;
    }
}
