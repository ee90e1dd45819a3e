/*
 * Writes a request context's origin-associated product id into an encoder entry under a fixed key.
 */
package unnamed;

import java.io.IOException;

public final class OriginProductIdEncoder implements ExtensionMarker {
    public static final OriginProductIdEncoder INSTANCE = new OriginProductIdEncoder();

    public static final ld4 ORIGIN_ASSOCIATED_PRODUCT_ID_KEY = ld4.c("originAssociatedProductId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProductRequestContext requestContext = (ProductRequestContext) obj;
        RegistryEntry objectEncoderContext = (RegistryEntry) obj2;
        // The context must be a ProductRequestContextImpl; the Integer is passed to add unchanged,
        // null included.
        Integer productId = ((ProductRequestContextImpl) requestContext).originAssociatedProductId;
        objectEncoderContext.add(ORIGIN_ASSOCIATED_PRODUCT_ID_KEY, productId);
    }
}
