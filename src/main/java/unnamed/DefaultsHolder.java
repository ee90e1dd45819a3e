/*
 * Publishes LambdaDispatcher2.FUNC_12 as the shared constant DEFAULT_VALUE.
 */
package unnamed;

public abstract class DefaultsHolder {

    public static final LambdaDispatcher2 DEFAULT_VALUE = LambdaDispatcher2.FUNC_12;

}
