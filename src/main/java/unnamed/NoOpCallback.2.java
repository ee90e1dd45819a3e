package unnamed;

/**
 * Adds nothing to IntCallback; it declares no members.
 */
public final class NoOpCallback extends IntCallback {
}
