/*
 * Defines three levels, each carrying a short string code that getValue returns. setValue replaces
 * the code, and since each constant is a single shared instance, the change is seen by every user
 * of that level.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ComplianceLevel {
    LEVEL1("L1"),
    LEVEL2("L2"),
    LEVEL3("L3");

    @NotNull
    public static final ComplianceLevelCompanion Companion = new ComplianceLevelCompanion();
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    private String value;

    ComplianceLevel(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@NotNull String str) {
        // A null argument throws NullPointerException here, before the field is overwritten.
        str.getClass();
        this.value = str;
    }
}
