/*
 * Enum with one constant; its constructor ignores the name and ordinal passed to it.
 */
package unnamed;

public enum RestrictedApiAccess {
    I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS("I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS", 0);

    private RestrictedApiAccess(final String string, final int n) {
    }
}
