/*
 * Deletes everything beneath a directory through an abstract file system, depth first, emptying
 * each child directory before deleting it. The directory passed in is not deleted itself. A
 * failure on one child does not stop the walk; the first one is rethrown at the end without being
 * declared.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public abstract class RecursiveDeleter {
    public static final void deleteRecursively(FileSystem fileSystem, Path2 path) {
        try {
            List children;
            try {
                // the file system throws these without declaring them; this lets the catch compile
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.list(path);
            } catch (FileNotFoundException unused) {
                // A path that does not exist counts as already empty, so the call returns quietly.
                return;
            }
            IOException firstError = null;
            for (Path2 child : (List<Path2>) children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    // Only the first error is kept and later ones are dropped, while the loop goes
                    // on with the remaining children.
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable thrown) {
            // Any throwable, including the collected IOException, leaves unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
