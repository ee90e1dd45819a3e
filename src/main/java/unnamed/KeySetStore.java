/*
 * Stores four key sets (disabled, enabled, pending, removed) plus one selected key; setters take
 * HashSet while getters return Set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface KeySetStore {
    Set getDisabledKeys();

    String getSelectedKey();

    void setDisabledKeys(HashSet keys);

    Set getEnabledKeys();

    void setEnabledKeys(HashSet keys);

    void setSelectedKey(String key);

    void setPendingKeys(HashSet keys);

    void setRemovedKeys(HashSet keys);

    Set getPendingKeys();

    Set getRemovedKeys();
}
