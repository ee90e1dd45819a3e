/*
 * Message type with three int fields, mode, eligibility and strategy, plus presenceBits to record
 * which fields were set. The mode and strategy setters store the given code minus one, and their
 * getters map it back. Eligibility is stored as its enum number. dynamicMethod follows the same
 * numbered-request scheme as other message classes, with a lazily shared parser; newBuilder
 * obtains a ChildTaskBridge from the default instance.
 */
package unnamed;

public final class UploadEligibilityInfo extends DelegateFuture {

    /**
     * Bit 0x1 marks mode as set, 0x2 eligibility and 0x4 strategy; each setter only ORs its bit
     * in.
     */
    private int presenceBits;
    private int modeCode;
    private int eligibility;
    private int strategyCode;

    private static volatile MessageParser parser;
    private static final UploadEligibilityInfo DEFAULT_INSTANCE = new UploadEligibilityInfo();

    static {
        DelegateFuture.registerDefaultInstance(UploadEligibilityInfo.class, DEFAULT_INSTANCE);
    }

    public static ChildTaskBridge newBuilder() {
        return (ChildTaskBridge) DEFAULT_INSTANCE.newMutableInstance();
    }

    public static UploadEligibilityInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setModeCode(int value) {
        // For example, setModeCode(3) stores 2, and getMode then returns 3; setModeCode(0) stores
        // -1.
        modeCode = value - 1;
        presenceBits |= 0x00000001;
    }

    public final void setStrategyCode(int value) {
        strategyCode = value - 1;
        presenceBits |= 0x00000004;
    }

    @Override
    public final Object dynamicMethod(int opCode) {
        // opCode 1 gives byte 1, 3 gives schema info, 4 a new instance, 5 a ChildTaskBridge over
        // the default, 6 the default itself and 7 the parser. opCode 2 and any other value reach
        // throw null, which raises NullPointerException.
        switch (opCode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] schema = {
                        "",
                        "",
                        ProtoFieldNames.MODE_CODE,
                        "",
                        ProtoFieldNames.ELIGIBILITY,
                        "",
                        ProtoFieldNames.STRATEGY_CODE
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", schema);
            case 3:
                return new UploadEligibilityInfo();
            case 4:
                return new ChildTaskBridge(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser cachedParser = parser;
                // The volatile field is read without the lock first; the re-read inside the lock
                // makes every caller get the same parser.
                if (cachedParser == null) {
                    synchronized (UploadEligibilityInfo.class) {
                        cachedParser = parser;
                        if (cachedParser == null) {
                            cachedParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = cachedParser;
                        }
                    }
                }
                return cachedParser;
            default:
                throw null;
        }
    }

    public final UploadEligibility getEligibility() {
        // forNumber gives null for a number with no constant, and that case falls back to
        // CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN rather than returning null.
        UploadEligibility result = UploadEligibility.forNumber(eligibility);
        return result == null ? UploadEligibility.CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN : result;
    }

    public final void setEligibility(UploadEligibility value) {
        // Unlike the mode and strategy setters, this one applies no offset; a null value throws at
        // getNumber.
        eligibility = value.getNumber();
        presenceBits |= 0x00000002;
    }

    // Stored codes are offset by one; unrecognised codes map to 1.
    public final int getMode() {
        int stored = this.modeCode;
        int result;
        if (stored == 0) {
            result = 1;
        } else if (stored == 1) {
            result = 2;
        } else if (stored == 2) {
            result = 3;
        } else if (stored == 3) {
            result = 4;
        } else if (stored == 4) {
            result = 5;
        } else {
            result = 0;
        }
        // The else branch is the only source of 0, so a stored value outside 0 to 4, such as -1
        // from setModeCode(0), comes back as 1, the same as a stored 0.
        if (result == 0) {
            result = 1;
        }
        return result;
    }

    // Stored codes are offset by one; unrecognised codes map to 1.
    public final int getStrategy() {
        int stored = this.strategyCode;
        int result;
        if (stored == 0) {
            result = 1;
        } else if (stored == 1) {
            result = 2;
        } else if (stored == 2) {
            result = 3;
        } else if (stored == 3) {
            result = 4;
        } else if (stored == 4) {
            result = 5;
        } else if (stored == 5) {
            result = 6;
        } else {
            result = 0;
        }
        // The strategy range runs one further: stored 5 gives 6, while stored 6 or -1 falls to 0
        // and then becomes 1.
        if (result == 0) {
            result = 1;
        }
        return result;
    }
}
