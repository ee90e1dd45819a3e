/*
 * A CodedException subtype that only forwards a numeric code and a cause to its parent.
 */
package unnamed;

public final class CodedException4 extends CodedException {
    public CodedException4(int code, Exception cause) {
        super(code, cause);
    }
}
