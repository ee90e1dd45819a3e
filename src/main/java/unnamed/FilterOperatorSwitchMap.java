/*
 * Builds, once at class load, an array indexed by FilterOperator ordinal that holds the labels 1
 * to 9; a switch looks up a constant's slot to pick its case. The array length always equals the
 * number of constants, and any constant not listed keeps 0.
 */
package unnamed;

// Maps each FilterOperator constant to the case label used by switches over it.
public abstract class FilterOperatorSwitchMap {
    public static final int[] $SwitchMap$unnamed$FilterOperator;

    static {
        int[] ordinals = new int[FilterOperator.values().length];
        // Each store sits in its own try, so a constant absent at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[FilterOperator.EQUAL_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.CONTAINS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.CONTAINS_IN_THE_FOLLOWING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.STARTS_WITH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.ENDS_WITH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.STARTS_WITH_IN_THE_FOLLOWING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.ENDS_WITH_IN_THE_FOLLOWING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.EMPTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterOperator.IN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterOperator = ordinals;
    }
}
