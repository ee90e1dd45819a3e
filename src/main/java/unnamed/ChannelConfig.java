/*
 * Holds the channel default buffer size, read once from a system property.
 */
package unnamed;

public final class ChannelConfig {

    public static final ChannelConfig INSTANCE = new ChannelConfig();

    /**
     * Defaults to 64 when the property is unset; systemProp rejects values outside 1 to
     * 2147483646.
     */
    public static final int defaultBufferSize = (int) kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
