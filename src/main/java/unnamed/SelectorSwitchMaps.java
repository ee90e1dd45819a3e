/*
 * Translates enum constants of zc1 and sc1 into the case numbers that switch statements on those
 * enums use. Each array is indexed by ordinal and filled once in the static block. An entry left
 * at 0 matches no case, so the switch takes its default branch. The zc1 table covers 24 constants,
 * from first_child to indeterminate, and the sc1 table covers three: EQUALS, INCLUDES and
 * DASHMATCH.
 */
package unnamed;

public abstract class SelectorSwitchMaps {
    /**
     * Sized from values().length, so every ordinal has a slot, even for constants given no case
     * number.
     */
    public static final int[] $SwitchMap$unnamed$zc1 = new int[zc1.values().length];
    public static final int[] $SwitchMap$unnamed$sc1;

    static {
        // Each assignment sits in its own try. A constant absent from the enum at run time throws
        // NoSuchFieldError, which leaves only its own slot at 0 while the rest still get filled.
        try {
            $SwitchMap$unnamed$zc1[zc1.first_child.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.last_child.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.only_child.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.first_of_type.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.last_of_type.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.only_of_type.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.root.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.empty.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of the assignments, not the ordinals; nth_child gets 9
            // whatever its ordinal is.
            $SwitchMap$unnamed$zc1[zc1.nth_child.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.nth_last_child.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.nth_of_type.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.nth_last_of_type.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.not.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.target.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.lang.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.link.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.visited.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.hover.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.active.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.focus.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.enabled.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.disabled.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.checked.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zc1[zc1.indeterminate.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // Created after the zc1 table in the same static block, so both tables are ready when the
        // class finishes loading.
        $SwitchMap$unnamed$sc1 = new int[sc1.values().length];
        try {
            $SwitchMap$unnamed$sc1[sc1.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$sc1[sc1.INCLUDES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$sc1[sc1.DASHMATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
