/*
 * Declares one boolean measurement flag in the standard registry, off by default.
 */
package unnamed;

public final class DeepLinkReferrerFlags {
   public static final MeasurementFlag lastDeepLinkReferrerCampaign =
      FlagRegistry.standard.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
