/*
 * Builds a ConfigMessage held in the inherited instance field. Each setter first calls
 * ensureMutable and then hands the value to a static ConfigMessage helper, so every edit passes
 * the superclass's mutability check before it touches the message.
 */
package unnamed;

public final class ConfigMessageBuilder extends ItemViewHolder2 {
    public final void setConfig(ConfigMessage config) {
        ensureMutable();
        ConfigMessage.applyConfig((ConfigMessage) this.instance, config);
    }

    public final void putLongEntry(long j, String str) {
        // getClass() throws NullPointerException on a null key, before the mutability check or any
        // change to the map.
        str.getClass();
        ensureMutable();
        ConfigMessage.entries((ConfigMessage) this.instance).put(str, Long.valueOf(j));
    }

    public final void setTimestamp(long j) {
        ensureMutable();
        ConfigMessage.applyTimestamp((ConfigMessage) this.instance, j);
    }

    public final void setDuration(long j) {
        ensureMutable();
        ConfigMessage.applyDuration((ConfigMessage) this.instance, j);
    }

    public final void setName(String str) {
        ensureMutable();
        ConfigMessage.applyName((ConfigMessage) this.instance, str);
    }

    public ConfigMessageBuilder(ViewHolderParent viewHolderParent) {
        super(viewHolderParent);
    }
}
