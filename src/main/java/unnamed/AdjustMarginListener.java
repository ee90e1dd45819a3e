/*
 * A single-method callback interface that implementers use to handle closeClicked.
 */
package unnamed;

public interface AdjustMarginListener {
    void closeClicked();
}
