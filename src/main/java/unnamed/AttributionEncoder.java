/*
 * Serializes a privacy settings value into a registry entry as two fields, the privacy context and
 * the product ID origin, each under a key built once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class AttributionEncoder implements ExtensionMarker {
    public static final AttributionEncoder INSTANCE;
    public static final ld4 privacyContextKey;
    public static final ld4 productIdOriginKey;

    static {
        // Single shared encoder; both keys exist before any encode call can run.
        INSTANCE = new AttributionEncoder();
        privacyContextKey = ld4.c("privacyContext");
        productIdOriginKey = ld4.c("productIdOrigin");
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        PrivacySettings privacySettings = (PrivacySettings) object;
        RegistryEntry registryEntry = (RegistryEntry) object2;
        // Fields are read from the concrete value class, so any other PrivacySettings
        // implementation fails here with a ClassCastException.
        ui0 privacyContext = ((PrivacySettingsValue) privacySettings).privacyContext;
        registryEntry.add(privacyContextKey, privacyContext);
        ProductOrigin productIdOrigin = ((PrivacySettingsValue) privacySettings).productIdOrigin;
        registryEntry.add(productIdOriginKey, productIdOrigin);
    }
}
