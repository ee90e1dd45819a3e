/*
 * Enumeration that yields exactly four HashMaps. With kind 0, each map indexes one ConfigGroup set
 * from GroupTables.groupSets by its key; with any other kind, each map is empty.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class GroupMapEnumeration implements Enumeration {
    public int index;
    public final int kind;

    public GroupMapEnumeration(int i) {
        this.kind = i;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (this.kind) {
            case 0:
                {
                    // reads the table so its class is initialised before the bound check
                    ConfigGroup[] groups = GroupTables.groups;
                    return this.index < 4;
                }
            default:
                {
                    ConfigGroup[] groups = GroupTables.groups;
                    return this.index < 4;
                }
        }
    }

    @Override
    public final Object nextElement() {
        switch (this.kind) {
            case 0:
                HashMap map = new HashMap();
                // Groups that share a key overwrite earlier ones, so each map keeps the last group
                // for every key.
                for (ConfigGroup configGroup : GroupTables.groupSets[this.index]) {
                    map.put(configGroup.key, configGroup);
                }
                // nextElement never compares index with 4 itself, so callers must check
                // hasMoreElements first.
                this.index++;
                return map;
            default:
                this.index++;
                return new HashMap();
        }
    }
}
