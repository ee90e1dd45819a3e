/*
 * Holds one hard-coded integer view identifier as a compile-time constant.
 */
package unnamed;

public abstract class ViewIds {

    public static final int moeRichLandingWebView = 2131363504;
}
