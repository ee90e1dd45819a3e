/*
 * Keeps a ClearcutCallbacks reference in a stub that passes 6 to ClearcutStub and attaches itself
 * as the local implementation of the Clearcut logger-callbacks interface descriptor.
 */
package unnamed;

public final class ClearcutCallbackStub extends ClearcutStub {
    public final ClearcutCallbacks callbacks;

    public ClearcutCallbackStub(ClearcutCallbacks clearcutCallbacks) {
        super(6);
        this.callbacks = clearcutCallbacks;
        attachInterface(this, "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }
}
