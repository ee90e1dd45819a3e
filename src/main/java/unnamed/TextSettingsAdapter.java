/*
 * Reads and writes a string setting through the SettingsStore held in the inherited field b;
 * setValue calls c() before each write.
 */
package unnamed;

public final class TextSettingsAdapter
        extends ForwardingFuture {
    public TextSettingsAdapter(GeneratedMessage settings) {
        super(settings);
    }

    public final String getValue() {
        return ((SettingsStore) b).getValue();
    }

    public final void setValue(String value) {
        c();
        ((SettingsStore) b).setValue(value);
    }
}
