/*
 * Holds a model entity and reports its id, turning a blank id into an empty string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractIdentifiable implements Identifiable {
    public final ModelBase entity;

    public AbstractIdentifiable(@NotNull ModelBase entity) {
        this.entity = entity;
    }

    public final String getSafeId() {
        StringUtils3 stringUtils = StringUtils3.INSTANCE;
        ModelFields modelFields = this.entity;
        String id = modelFields.getId();
        stringUtils.getClass();
        // Whatever isBlank rejects comes back as an empty string; otherwise the id is read again
        // from the entity.
        if (StringUtils3.isBlank(id)) {
            return "";
        }
        return modelFields.getId();
    }
}
