/*
 * Registers DefaultEncoder for EncoderRegistry and RolloutAssignment2 in a new
 * EncoderConfigBuilder once, when the class initializes.
 */
package unnamed;

public abstract class EncoderRegistry {
    public static final int DEFAULT_VERSION = 0;

    static {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        Class<EncoderRegistry> cls = EncoderRegistry.class;
        DefaultEncoder defaultEncoder = DefaultEncoder.INSTANCE;
        builder.registerEncoder(cls, defaultEncoder);
        builder.registerEncoder(RolloutAssignment2.class, defaultEncoder);
    }
}
