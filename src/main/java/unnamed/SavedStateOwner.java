/*
 * Extends e17 with a getter that returns this owner's jma saved-state registry.
 */
package unnamed;

public interface SavedStateOwner extends e17 {
    jma getSavedStateRegistry();
}
