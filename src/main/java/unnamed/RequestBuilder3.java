/*
 * Builds a Request4 from the object stored in source, which must be a ConnectionCallbacks. Its
 * settings reference, two texts, extra and target are passed on in order. Any other source type
 * fails with ClassCastException.
 */
package unnamed;

public final class RequestBuilder3 extends PresenterDelegate {
    @Override
    public final BaseRequest build() {
        ConnectionCallbacks callbacks = (ConnectionCallbacks) this.source;
        return new Request4((SettingsActivityRef) callbacks.settingsRef, callbacks.primaryText, callbacks.secondaryText, (String) callbacks.extra, (DeferredTarget) callbacks.target);
    }

    public RequestBuilder3(SettingsActivityRef settingsRef, String str) {
        super(settingsRef, str);
    }
}
