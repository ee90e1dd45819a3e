package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state one module keeps with the trigger evaluation: its entries by key, the key indexes
 * by item name, the job overrides, the event listeners and whether evaluation is active.
 */
public final class ClientState {
    public final AdRequest client;
    public final ConditionEvaluator evaluator;
    /** Entry by its key. */
    public final LinkedHashMap entries = new LinkedHashMap();
    /** Keys of the entries by item name, for the first item type. */
    public final LinkedHashMap primaryIndex = new LinkedHashMap();
    /** Keys of the entries by item name, for the other item type. */
    public final LinkedHashMap secondaryIndex = new LinkedHashMap();
    /** Job event type by job name. */
    public final LinkedHashMap overrides = new LinkedHashMap();
    public final Set listeners = new LinkedHashSet();
    public boolean active;

    public ClientState(AdRequest client, ConditionEvaluator evaluator) {
        this.client = client;
        this.evaluator = evaluator;
    }
}
