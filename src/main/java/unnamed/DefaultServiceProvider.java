/*
 * Supplies a DefaultService through the shared INSTANCE. The constructor wraps a new
 * DefaultService in a SingletonHolder, and get() reads the holder's value field on each call.
 */
package unnamed;

public final class DefaultServiceProvider implements Provider2 {

    public static final DefaultServiceProvider INSTANCE = new DefaultServiceProvider();

    public final SingletonHolder holder;

    /**
     * Creates the provider.
     */
    public DefaultServiceProvider() {
        final DefaultService initializer = new DefaultService();
        this.holder = new SingletonHolder(initializer);
    }

    /**
     * Returns the provided singleton.
     */
    @Override
    public final Object get() {
        Object current = holder.value;
        // The cast throws ClassCastException if holder.value holds anything other than a
        // DefaultService; a null value passes through as null.
        return (DefaultService) current;
    }
}
