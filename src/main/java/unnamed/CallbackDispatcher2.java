/*
 * Base type for one dispatch action, with two shared SimpleDispatcher instances exposed as
 * constants.
 */
package unnamed;

public abstract class CallbackDispatcher2 {

    public static final SimpleDispatcher defaultCallback = new SimpleDispatcher();
    public static final SimpleDispatcher noopCallback = new SimpleDispatcher();

    public abstract void dispatch();
}
