/*
 * Subclass of SdkHelper that passes 0 to the base constructor and can be created only from its own
 * package.
 */
package unnamed;

public final class ZeroArgBase extends SdkHelper {

    protected ZeroArgBase() {
        super(0);
    }

}
