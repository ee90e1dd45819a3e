/*
 * Marker type: an Executor that adds no methods of its own.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}
