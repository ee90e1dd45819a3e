/*
 * Three classification levels, each returning from getValue the fixed integer 0, 1 or 2 given in
 * its declaration.
 */
package unnamed;

public enum ClassificationLevel implements NumberedEnum {
    UNKNOWN_CLASSIFICATIONS(0),
    NO_CLASSIFICATIONS(1),
    ALL_CLASSIFICATIONS(2);

    private final int value;

    ClassificationLevel(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
