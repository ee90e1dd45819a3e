/*
 * Value holder whose equality and hash both use name, description and items, each compared
 * null-safely through java.util.Objects.
 */
package unnamed;

import java.util.Objects;

import java.util.List;

public final class ValueGroup {
    public List items;
    public String description;
    public String name;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueGroup)) {
            return false;
        }
        ValueGroup valueGroup = (ValueGroup) obj;
        // Items compare by List.equals, so the same elements in a different order make the groups
        // unequal.
        if (!Objects.equals(this.name, valueGroup.name) || !Objects.equals(this.description, valueGroup.description) || !Objects.equals(this.items, valueGroup.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(this.name, this.description, this.items);
    }
}
