/*
 * Four override policies, whose ordinal values follow their declaration order.
 */
package unnamed;

public enum OverridePolicy {
    ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL
}
