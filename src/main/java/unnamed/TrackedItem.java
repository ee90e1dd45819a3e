/*
 * Mutable record of a name, a timestamp and an in-app prompt. Any of them may be null.
 */
package unnamed;

public final class TrackedItem {
    public String name;
    public Long timestamp;
    public InAppMessagePrompt payload;
}
