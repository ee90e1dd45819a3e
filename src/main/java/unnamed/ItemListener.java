/*
 * Callback pair told when an ObservedItem is added and when one is removed.
 */
package unnamed;

public interface ItemListener {
	void notifyAdded(ObservedItem item);
	void notifyRemoved(ObservedItem item);
}
