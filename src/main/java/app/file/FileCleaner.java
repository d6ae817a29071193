package app.file;

import java.io.File;

/**
 * Removes files that are no longer needed.
 */
public final class FileCleaner {

    private FileCleaner() {
    }

    /**
     * Deletes the file at path; returns whether it was deleted.
     */
    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
