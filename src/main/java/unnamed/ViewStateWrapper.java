/*
 * Passes an Asn1Tag to its parent constructor and returns itself as its Component.
 */
package unnamed;

public final class ViewStateWrapper extends ActivityLifecycleCallback {
    public ViewStateWrapper(Asn1Tag asn1Tag) {
        super(asn1Tag);
    }

    @Override
    public final Component asComponent() {
        return this;
    }
}
