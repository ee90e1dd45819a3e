/*
 * Abstract base for tasks that run through one no-argument execute call.
 */
package unnamed;

public abstract class Executable {
    public abstract void execute();
}
