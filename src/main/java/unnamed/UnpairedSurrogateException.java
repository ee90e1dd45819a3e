/*
 * Exception for an unpaired UTF-16 surrogate, whose message is built from its index and length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(CommonUtils2.joinIntsAndStrings(index, length, "Unpaired surrogate at index ", " of "));
    }
}
