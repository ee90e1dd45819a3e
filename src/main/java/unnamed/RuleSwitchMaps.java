/*
 * Switch lookup tables for InAppTriggerRule's Metric and Comparison enums, which map each listed
 * constant's ordinal to a fixed case number. SESSION_TIME is 1 and TIME_SINCE_LAST_IN_APP is 2,
 * while LESS_THAN through NOT_EQUAL_TO take 1 to 6 in the order listed here.
 */
package unnamed;

public abstract class RuleSwitchMaps {
   public static final int[] $SwitchMap$unnamed$InAppTriggerRule$Metric;
   public static final int[] $SwitchMap$unnamed$InAppTriggerRule$Comparison;

   static {
      // Each table is filled in a local array and assigned to its final field only after all
      // entries are set. A NoSuchFieldError for a missing constant skips only that slot, which
      // stays 0.
      int[] metricMap = new int[InAppTriggerRule.Metric.values().length];
      try {
         metricMap[InAppTriggerRule.Metric.SESSION_TIME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         metricMap[InAppTriggerRule.Metric.TIME_SINCE_LAST_IN_APP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$InAppTriggerRule$Metric = metricMap;
      int[] comparisonMap = new int[InAppTriggerRule.Comparison.values().length];
      try {
         comparisonMap[InAppTriggerRule.Comparison.LESS_THAN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[InAppTriggerRule.Comparison.LESS_THAN_OR_EQUAL_TO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[InAppTriggerRule.Comparison.GREATER_THAN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[InAppTriggerRule.Comparison.GREATER_THAN_OR_EQUAL_TO.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[InAppTriggerRule.Comparison.EQUAL_TO.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[InAppTriggerRule.Comparison.NOT_EQUAL_TO.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$InAppTriggerRule$Comparison = comparisonMap;
   }
}
