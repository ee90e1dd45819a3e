/*
 * Builds a log message string only when invoked, choosing one of two texts by variant and
 * inserting detail and code.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageProvider2 implements Function0 {
    public final int variant;

    public final String detail;

    public final int code;

    /**
     * The owner argument is not stored.
     */
    public LogMessageProvider2(int code, int variant, Object owner, String detail) {
        this.variant = variant;
        this.detail = detail;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int code = this.code;
        String detail = this.detail;
        // Variant 0 gives the configuration change text; every other value falls through to the
        // retry reason text.
        switch (variant) {
            case 0:
                return "InApp_11.0.0_ConfigurationChangeHandler updateActivityData() : configChangeMeta:[" + detail + ", " + code + "]";
            default:
                return "Core_ReportsHandler addRetryReason() : existing retryReasons: " + detail + ", responseCode: " + code;
        }
    }
}
