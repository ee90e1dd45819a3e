/*
 * Holds two shared Splitter constants, REMOVED_TASK and CLOSED_EMPTY, each built with 3.
 */
package unnamed;

public abstract class TaskRemovalStates {

    public static final Splitter removedTask = new Splitter(
            "REMOVED_TASK",
            3
    );

    public static final Splitter closedEmpty = new Splitter(
            "CLOSED_EMPTY",
            3
    );
}
