/*
 * Callback interface that receives a single boolean when an interests update completes.
 */
package unnamed;

public interface InterestsUpdateListener {
    void interestsUpdateCompleted(boolean updated);
}
