/*
 * Tells whether an int is a known number of one of eight error enums, with one shared instance per
 * enum. isValid routes on the variant to that enum's forNumber lookup and treats a non-null result
 * as valid.
 */
package unnamed;

public final class ErrorCodeValidator implements Validator {
    public static final ErrorCodeValidator VARIANT_ZERO = new ErrorCodeValidator(0);
    public static final ErrorCodeValidator VARIANT_ONE = new ErrorCodeValidator(1);
    public static final ErrorCodeValidator VARIANT_TWO = new ErrorCodeValidator(2);
    public static final ErrorCodeValidator VARIANT_THREE = new ErrorCodeValidator(3);
    public static final ErrorCodeValidator VARIANT_FOUR = new ErrorCodeValidator(4);
    public static final ErrorCodeValidator VARIANT_FIVE = new ErrorCodeValidator(5);
    public static final ErrorCodeValidator VARIANT_SIX = new ErrorCodeValidator(6);
    public static final ErrorCodeValidator VARIANT_SEVEN = new ErrorCodeValidator(7);
    /**
     * Selects which enum isValid checks. Values 0 to 6 map to specific enums, and any other value
     * falls through to ErrorOrigin.
     */
    public final int variant;

    public ErrorCodeValidator(int i) {
        this.variant = i;
    }

    @Override // unnamed.Validator
    public final boolean isValid(int i) {
        switch (this.variant) {
            case 0:
                return ErrorCode.forNumber(i) != null;
            case 1:
                return ErrorReason.forNumber(i) != null;
            case 2:
                return ErrorType.forNumber(i) != null;
            case 3:
                return ErrorSource.forNumber(i) != null;
            case 4:
                return ErrorCategory.forNumber(i) != null;
            case 5:
                return ErrorStatus.forNumber(i) != null;
            case 6:
                return ErrorStage.forNumber(i) != null;
            // Covers variant 7 and any other value; for example, new ErrorCodeValidator(42)
            // validates against ErrorOrigin.
            default:
                return ErrorOrigin.forNumber(i) != null;
        }
    }
}
