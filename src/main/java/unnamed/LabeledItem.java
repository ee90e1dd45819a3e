package unnamed;

/**
 * A very simple object that just has both a key and a label.
 */
public final class LabeledItem extends ListOption {

    public final String key;
    public final String label;

    @Override
    public String toString() {

        return this.label;
    }

    public LabeledItem(String key, String label) {
        super();
        this.key = key;
        this.label = label;
    }
}
