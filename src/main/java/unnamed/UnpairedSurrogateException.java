package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Extends IllegalArgumentException, so callers catching that also catch this.
     */
    public UnpairedSurrogateException(int i, int i2) {
        super(CommonUtils2.joinIntsAndStrings(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
