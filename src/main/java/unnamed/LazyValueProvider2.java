/*
 * A provider that answers for exactly one ValueKey, compared by identity, with the current value
 * of a state created holding null. resolve calls Assertions2.fail with "Check failed." for any
 * other key, so callers should check matches first.
 */
package unnamed;

public final class LazyValueProvider2 extends ProviderBase {

    public final ValueKey expectedKey;

    public final SizeState lazyValue;

    public LazyValueProvider2(ValueKey key) {
        this.expectedKey = key;
        this.lazyValue = StateUtils.createState(null);
    }

    @Override
    public final boolean matches(ValueKey key) {
        return key == this.expectedKey;
    }

    @Override
    public final Object resolve(ValueKey key) {
        if (!(key == this.expectedKey)) {
            Assertions2.fail("Check failed.");
        }
        return this.lazyValue.getValue();
    }
}
