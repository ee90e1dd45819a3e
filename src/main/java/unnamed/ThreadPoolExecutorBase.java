/*
 * Abstract Executor base with no members of its own; subclasses provide execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ThreadPoolExecutorBase implements Executor {
}
