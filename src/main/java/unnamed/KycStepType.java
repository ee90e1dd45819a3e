/*
 * Enumerates the kinds of KYC step. Each constant carries a string value equal to its own name.
 * All constants are exposed as one list built once when the enum loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum KycStepType {
    FACE_CAPTURE("FACE_CAPTURE"),
    DOCUMENT_CAPTURE("DOCUMENT_CAPTURE"),
    INPUT_FORM("INPUT_FORM"),
    FLOW_SELECTION("FLOW_SELECTION"),
    OPTION_SELECTION("OPTION_SELECTION"),
    DECLARATION("DECLARATION"),
    CHECKPOINTS("CHECKPOINTS"),
    VERIFY_USER_VIA_THIRDPARTY("VERIFY_USER_VIA_THIRDPARTY"),
    LOCATION_MISMATCH_REASON("LOCATION_MISMATCH_REASON");


    public static final EnumEntryList getEntries() {
        return KycStepType.ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;
    private static final EnumEntryList ENTRIES;

    KycStepType(String value) {
        this.value = value;
    }

    static {
        // values() returns a new array each call; EnumEntriesFactory turns it into the single
        // ENTRIES list that getEntries() hands out.
        final KycStepType[] values = values();
        ENTRIES = EnumEntriesFactory.create(values);
    }
}
