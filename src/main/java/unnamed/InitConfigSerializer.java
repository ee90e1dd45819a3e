/*
 * Converts InitConfig to and from kotlinx.serialization's structured form, using sixteen elements
 * indexed 0 through 15. deserialize starts from an InitConfig with name "" and data center "dc1",
 * then reads elements in whatever order the decoder reports them. It stores each element into a
 * plain field, a setter or a delegated property slot, and stops when the decoder reports -1.
 * serialize writes all sixteen elements in index order. The element indices must agree between
 * both methods and the descriptor; if they drift apart, values land in the wrong property on the
 * way back.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public final class InitConfigSerializer implements KSerializer {
    /**
     * One descriptor is used for both directions. Every element index passed to the encoder and
     * decoder below refers to a position in this descriptor.
     */
    public final ClassSerialDescriptor descriptor = PrimitiveDescriptors.buildClassSerialDescriptor("InitConfig", new SerialDescriptor[0], new rz4(14));

    @Override
    public final Object deserialize(Decoder decoder) {
        ClassSerialDescriptor serialDescriptor = this.descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Elements missing from the input keep these starting values. For example, input carrying
        // only a name yields dataCenter "dc1".
        InitConfig initConfig = new InitConfig("", "dc1");
        while (true) {
            // decodeElementIndex returns the index of the next element present in the input, or -1
            // once the structure has been read, so input order does not matter.
            switch (composite.decodeElementIndex(serialDescriptor)) {
                // endStructure is called before returning so the decoder can finish the structure
                // it opened with beginStructure.
                case -1:
                    composite.endStructure(serialDescriptor);
                    return initConfig;
                case 0: {
                    String name = composite.decodeStringElement(serialDescriptor, 0);
                    initConfig.name = name;
                    continue;
                }
                case 1: {
                    // The data center arrives wrapped in DataCenter and only its string is kept;
                    // serialize wraps it again at index 1.
                    String dataCenter = ((DataCenter) composite.decodeSerializableElement(serialDescriptor, 1, DataCenterSerializer.INSTANCE, null)).value;
                    initConfig.dataCenter = dataCenter;
                    continue;
                }
                case 2: {
                    CacheProvider cacheProvider = (CacheProvider) composite.decodeSerializableElement(serialDescriptor, 2, (KSerializer) CacheProvider.Companion.serializer(), null);
                    // Delegated slots map as follows: element 2 to slot 0, 3 to 1, 5 to 3, 6 to 4,
                    // 7 and 8 to 5 and 6, 10 to 13 onto 7 to 10, and 15 to 11. Slot 2 is not used
                    // here, and each setValue receives the property reference for its own slot.
                    PropertyRef property = InitConfig.delegatedProperties[0];
                    initConfig.cacheProviderDelegate.setValue(cacheProvider, property);
                    continue;
                }
                case 3: {
                    SettingsConfig settings = (SettingsConfig) composite.decodeSerializableElement(serialDescriptor, 3, (KSerializer) SettingsConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[1];
                    initConfig.settingsDelegate.setValue(settings, property);
                    continue;
                }
                case 4:
                    // The log config goes through its setter rather than through a delegate slot.
                    initConfig.setLogConfig((LogConfig) composite.decodeSerializableElement(serialDescriptor, 4, (KSerializer) LogConfig.Companion.serializer(), null));
                    continue;
                case 5: {
                    PrivacyConfig privacyConfig = (PrivacyConfig) composite.decodeSerializableElement(serialDescriptor, 5, (KSerializer) PrivacyConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[3];
                    initConfig.privacyConfigDelegate.setValue(privacyConfig, property);
                    continue;
                }
                case 6: {
                    FeatureFlags featureFlags = (FeatureFlags) composite.decodeSerializableElement(serialDescriptor, 6, (KSerializer) FeatureFlags.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[4];
                    initConfig.featureFlagsDelegate.setValue(featureFlags, property);
                    continue;
                }
                case 7: {
                    InAppConfig inAppConfig = (InAppConfig) composite.decodeSerializableElement(serialDescriptor, 7, (KSerializer) InAppConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[5];
                    initConfig.inAppConfigDelegate.setValue(inAppConfig, property);
                    continue;
                }
                case 8: {
                    SessionConfig sessionConfig = (SessionConfig) composite.decodeSerializableElement(serialDescriptor, 8, (KSerializer) SessionConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[6];
                    initConfig.sessionConfigDelegate.setValue(sessionConfig, property);
                    continue;
                }
                case 9:
                    // The serializer is wrapped as nullable, so extraInfo may be absent (null) in
                    // the input and is written back as null.
                    initConfig.extraInfo = (ExtraInfo) composite.decodeSerializableElement(serialDescriptor, 9, (KSerializer) ParcelWriter.nullable(ExtraInfo.Companion.serializer()), null);
                    continue;
                case 10: {
                    StorageConfig storageConfig = (StorageConfig) composite.decodeSerializableElement(serialDescriptor, 10, (KSerializer) StorageConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[7];
                    initConfig.storageConfigDelegate.setValue(storageConfig, property);
                    continue;
                }
                case 11: {
                    NetworkConfig networkConfig = (NetworkConfig) composite.decodeSerializableElement(serialDescriptor, 11, (KSerializer) NetworkConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[8];
                    initConfig.networkConfigDelegate.setValue(networkConfig, property);
                    continue;
                }
                case 12: {
                    RegistrationConfig registrationConfig = (RegistrationConfig) composite.decodeSerializableElement(serialDescriptor, 12, (KSerializer) RegistrationConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[9];
                    initConfig.registrationConfigDelegate.setValue(registrationConfig, property);
                    continue;
                }
                case 13: {
                    AppearanceConfig appearanceConfig = (AppearanceConfig) composite.decodeSerializableElement(serialDescriptor, 13, (KSerializer) AppearanceConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[10];
                    initConfig.appearanceConfigDelegate.setValue(appearanceConfig, property);
                    continue;
                }
                case 14: {
                    InitConfigSource initConfigSource = (InitConfigSource) composite.decodeSerializableElement(serialDescriptor, 14, (KSerializer) InitConfigSource.Companion.serializer(), null);
                    // The source is stored directly in its field, like the name and data center.
                    initConfig.initConfigSource = initConfigSource;
                    continue;
                }
                case 15: {
                    AnalyticsConfig analyticsConfig = (AnalyticsConfig) composite.decodeSerializableElement(serialDescriptor, 15, (KSerializer) AnalyticsConfig.Companion.serializer(), null);
                    PropertyRef property = InitConfig.delegatedProperties[11];
                    initConfig.analyticsConfigDelegate.setValue(analyticsConfig, property);
                    continue;
                }
                // Indices other than -1 and 0 through 15 are ignored and the loop reads on.
                default:
                    continue;
            }
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be an InitConfig; anything else fails this cast with ClassCastException.
        InitConfig initConfig = (InitConfig) value;
        ClassSerialDescriptor serialDescriptor = this.descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, initConfig.name);
        // The plain string is wrapped back into DataCenter, mirroring the unwrap done at index 1
        // during decoding.
        composite.encodeSerializableElement(serialDescriptor, 1, (KSerializer) DataCenter.Companion.serializer(), new DataCenter(initConfig.dataCenter));
        PropertyRef[] properties = InitConfig.delegatedProperties;
        // Slots 0 and 4 are read straight from their delegates, while the other delegated values
        // are read through getters.
        composite.encodeSerializableElement(serialDescriptor, 2, (KSerializer) CacheProvider.Companion.serializer(), (CacheProvider) initConfig.cacheProviderDelegate.getValue(properties[0]));
        composite.encodeSerializableElement(serialDescriptor, 3, (KSerializer) SettingsConfig.Companion.serializer(), initConfig.getSettings());
        composite.encodeSerializableElement(serialDescriptor, 4, (KSerializer) LogConfig.Companion.serializer(), initConfig.getLogConfig());
        composite.encodeSerializableElement(serialDescriptor, 5, (KSerializer) PrivacyConfig.Companion.serializer(), initConfig.getPrivacyConfig());
        composite.encodeSerializableElement(serialDescriptor, 6, (KSerializer) FeatureFlags.Companion.serializer(), (FeatureFlags) initConfig.featureFlagsDelegate.getValue(properties[4]));
        composite.encodeSerializableElement(serialDescriptor, 7, (KSerializer) InAppConfig.Companion.serializer(), initConfig.getInAppConfig());
        composite.encodeSerializableElement(serialDescriptor, 8, (KSerializer) SessionConfig.Companion.serializer(), initConfig.getSessionConfig());
        // The same nullable wrapper used for decoding lets a null extraInfo be written.
        composite.encodeSerializableElement(serialDescriptor, 9, (KSerializer) ParcelWriter.nullable(ExtraInfo.Companion.serializer()), initConfig.extraInfo);
        composite.encodeSerializableElement(serialDescriptor, 10, (KSerializer) StorageConfig.Companion.serializer(), initConfig.getStorageConfig());
        composite.encodeSerializableElement(serialDescriptor, 11, (KSerializer) NetworkConfig.Companion.serializer(), initConfig.getNetworkConfig());
        composite.encodeSerializableElement(serialDescriptor, 12, (KSerializer) RegistrationConfig.Companion.serializer(), initConfig.getRegistrationConfig());
        composite.encodeSerializableElement(serialDescriptor, 13, (KSerializer) AppearanceConfig.Companion.serializer(), initConfig.getAppearanceConfig());
        composite.encodeSerializableElement(serialDescriptor, 14, (KSerializer) InitConfigSource.Companion.serializer(), initConfig.initConfigSource);
        composite.encodeSerializableElement(serialDescriptor, 15, (KSerializer) AnalyticsConfig.Companion.serializer(), initConfig.getAnalyticsConfig());
        // All sixteen elements are written even when they still hold their starting values, and
        // the structure is closed after the last one.
        composite.endStructure(serialDescriptor);
    }
}
