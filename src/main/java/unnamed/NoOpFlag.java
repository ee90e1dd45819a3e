/*
 * A FeatureFlag that reports disabled on every call.
 */
package unnamed;

public final class NoOpFlag implements FeatureFlag {

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
