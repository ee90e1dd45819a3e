/*
 * Closeable exporter whose task submission and shutdown both return pending results.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;

public interface BatchRecordExporter extends Closeable {
    PendingResult executeTaskAsync(Collection tasks);

    PendingResult shutdown();
}
