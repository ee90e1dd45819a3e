/*
 * Checked exception that only carries a cause, passed directly to Exception.
 */
package unnamed;

public final class WrappedException2 extends Exception {

    public WrappedException2(Throwable cause) {
        super(cause);
    }
}
