/*
 * Holds one boolean setting option and writes it as a bool under the FLAG field key; the
 * superclass receives the FLAG key's number plus one.
 */
package unnamed;

public final class BooleanSettingOption extends SettingOption {
    public final boolean enabled;

    public BooleanSettingOption(boolean enabled) {
        super(FieldKeys.FLAG.number + 1);
        this.enabled = enabled;
    }

    @Override
    public final void applyTo(ProtoWriter protoWriter) {
        protoWriter.writeBool(FieldKeys.FLAG, enabled);
    }
}
