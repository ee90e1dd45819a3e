package unnamed;

/** LockType.Companion: finds a lock type by its stored value. */
public final class LockTypeCompanion {
    /** The lock type whose value is {@code value} (exact match), or null. */
    public final LockType find(String value) {
        for (LockType type : LockType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
