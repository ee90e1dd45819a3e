/*
 * Encodes a rollout assignment by writing its rollout id and then its variant id into the encoder
 * context, each under a named field descriptor.
 */
package unnamed;

import java.io.IOException;

public final class RolloutVariantEncoder implements ExtensionMarker {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
   public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
   public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");

   @Override
   public final void encode(Object rolloutAssignment, Object dataEncoder) throws IOException {
      RolloutInfo assignment = (RolloutInfo)rolloutAssignment;
      RegistryEntry context = (RegistryEntry)dataEncoder;
      // The assignment is read through RolloutInfoImpl, so any other RolloutInfo implementation
      // throws ClassCastException.
      String rolloutId = ((RolloutInfoImpl)assignment).rolloutId;
      context.add(ROLLOUT_ID_KEY, rolloutId);
      String variantId = ((RolloutInfoImpl)assignment).variantId;
      context.add(VARIANT_ID_KEY, variantId);
   }
}
