/*
 * Owns one Flow instance, created with the holder and never replaced.
 */
package unnamed;

public final class SessionHolder2 {
    public final Flow session = new Flow();
}
