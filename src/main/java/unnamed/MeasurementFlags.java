/*
 * Two boolean flags, both defaulting to false, created from the shared factory when the class
 * loads.
 */
package unnamed;

public final class MeasurementFlags {
   public static final Flag campaignIdFlag;
   public static final Flag stopLgclidFlag;

   static {
      FlagFactory factory = FlagSettings.factory;
      campaignIdFlag = factory.create("45753512", false);
      stopLgclidFlag = factory.create("measurement.gbraid_campaign.stop_lgclid", false);
   }
}
