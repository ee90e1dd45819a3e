package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of a value kept in the encrypted preferences. Its id is written in front of the
 * encrypted value, so the ids must never change.
 */
public enum PreferenceType {
    STRING(0),
    STRING_SET(1),
    INT(2),
    LONG(3),
    FLOAT(4),
    BOOLEAN(5);

    /** Each type by its id, for reading a stored value back. */
    public static final Map<Integer, PreferenceType> map = new HashMap<>();

    static {
        for (PreferenceType type : values()) {
            map.put(type.id, type);
        }
    }

    private final int id;

    PreferenceType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
