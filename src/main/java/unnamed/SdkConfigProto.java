/*
 * Message type holding three private int fields; one default instance is built and registered with
 * q3f when the class loads, and d(i) returns objects tied to it for each request code.
 */
package unnamed;

public final class SdkConfigProto extends q3f {
    private static final SdkConfigProto DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation under case 5 publishes the parser fully to
     * other threads.
     */
    private static volatile zaf PARSER;
    private int zzc;
    private int zzd;
    private int zze;

    static {
        SdkConfigProto sdkConfigProto = new SdkConfigProto();
        DEFAULT_INSTANCE = sdkConfigProto;
        q3f.g(SdkConfigProto.class, sdkConfigProto);
    }

    @Override
    public final Object d(int i) {
        // Codes start at 1, hence i - 1; code 0 would index -1 and throw
        // ArrayIndexOutOfBoundsException.
        switch (EnumOrdinalMap.ordinalMap[i - 1]) {
            case 1:
                return new SdkConfigProto();
            case 2:
                return new rle(DEFAULT_INSTANCE);
            case 3:
                return new obf(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zaf zafVar = PARSER;
                if (zafVar == null) {
                    synchronized (SdkConfigProto.class) {
                        try {
                            // Re-read under the class lock so that racing threads create only one
                            // l3f.
                            zafVar = PARSER;
                            if (zafVar == null) {
                                zafVar = new l3f();
                                PARSER = zafVar;
                            }
                        } finally {
                        }
                    }
                }
                return zafVar;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                wj9.m();
                return null;
        }
    }
}
