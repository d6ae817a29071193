package app.task;

/**
 * Runs the trackers' background work. The controllers only pass it on.
 */
public interface TaskExecutor {
}
