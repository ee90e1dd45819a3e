package unnamed;

/**
 * Told when the data behind an adapter has changed, so it can rebuild what it shows from it.
 */
public interface DataChangeListener {
    void onDataChanged();
}
