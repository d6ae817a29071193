package stacktrace;

/**
 * Trims a stack trace, returning the frames to keep.
 */
public interface TrimmingStrategy {

    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
