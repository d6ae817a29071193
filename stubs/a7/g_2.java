// Stand-in for the Play services Task (not served): a result or failure that arrives once and runs the callbacks on their executors.
package a7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class g_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> callbacks = new ArrayList<>();

    void complete(T result, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable callback : waiting) {
            callback.run();
        }
    }

    private void whenDone(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                callbacks.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    /** isSuccessful */
    public synchronized boolean n() {
        return complete && exception == null;
    }

    /** getResult */
    public synchronized T k() {
        // An unfinished task gives null here, unlike Play services, which throws
        // IllegalStateException; a failed one throws IllegalStateException here, not
        // RuntimeExecutionException.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** addOnCompleteListener, called on the thread that finishes the task. */
    @SuppressWarnings("unchecked")
    public g_2<T> b(c_2<? super T> listener) {
        // A task already complete calls the listener at once on the calling thread, unlike Play
        // services, which runs this listener on the main thread.
        whenDone(Runnable::run, () -> ((c_2<T>) listener).j(this));
        return this;
    }

    /** continueWith: the continuation's value is the new task's result. */
    @SuppressWarnings("unchecked")
    public <R> g_2<R> continueWith(Executor executor, a_2<? super T, R> next) {
        g_2<R> out = new g_2<>();
        whenDone(executor, () -> {
            try {
                out.complete(((a_2<T, R>) next).d(this), null);
            } catch (Exception e) {
                out.complete(null, e);
            }
        });
        return out;
    }

    /** continueWithTask */
    @SuppressWarnings("unchecked")
    public <R> g_2<R> i(Executor executor, a_2<? super T, g_2<R>> next) {
        g_2<R> out = new g_2<>();
        whenDone(executor, () -> {
            try {
                follow(((a_2<T, g_2<R>>) next).d(this), out);
            } catch (Exception e) {
                out.complete(null, e);
            }
        });
        return out;
    }

    /** onSuccessTask on the thread that finishes the task. */
    public <R> g_2<R> o(f_2<? super T, R> next) {
        return p(Runnable::run, next);
    }

    /** onSuccessTask: a failure passes through without calling next. */
    public <R> g_2<R> p(Executor executor, f_2<? super T, R> next) {
        g_2<R> out = new g_2<>();
        whenDone(executor, () -> {
            if (exception != null) {
                out.complete(null, exception);
                return;
            }
            try {
                follow(next.e(result), out);
            } catch (Exception e) {
                out.complete(null, e);
            }
        });
        return out;
    }

    private static <R> void follow(g_2<R> source, g_2<R> out) {
        source.b(done -> out.complete(done.result, done.exception));
    }
}
