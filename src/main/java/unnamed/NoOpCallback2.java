package unnamed;

/**
 * Adds no members, so only ResultCallback's own defaults apply.
 */
public final class NoOpCallback2 implements ResultCallback {
}
