/*
 * An interface for objects that expose a text label through getLabel.
 */
package unnamed;

public interface NamedItem {
    String getLabel();
}
