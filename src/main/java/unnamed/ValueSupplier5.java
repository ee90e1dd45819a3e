/*
 * Zero-argument function whose result depends on a selector fixed at construction. Most selectors
 * return a fixed log message string, 8 returns Boolean.TRUE, 9 builds a map of video codec rule
 * sets, 10 and 11 return audio MIME type lists, and 23 creates an EncryptedStorageHandler by
 * reflection. Each invoke recomputes its result, so cases 9 and 23 build new objects on every
 * call. Callers must cast the Object result to the type their selector yields.
 */
package unnamed;

import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier5 implements Function0 {
   /**
    * Selects the branch of invoke and never changes after construction.
    */
   public final int selector;
   public ValueSupplier5(int selector) {
      this.selector = selector;
   }
   @Override
   public final Object invoke() {
      // Cases 0 to 7, 12 to 22 and 24 to 28 only return constant strings.
      switch(this.selector) {
         case 0:
            return "Core_DeviceUtils getAndroidId()";
         case 1:
            return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): filter value or arrayFilterType is null";
         case 2:
            return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): tracked value is empty";
         case 3:
            return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): value1 can't be null for between operator";
         case 4:
            return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): operator not supported";
         case 5:
            return "ConditionEvaluator_DoubleEvaluator evaluate(): filter value is null";
         case 6:
            return "ConditionEvaluator_DoubleEvaluator evaluate(): value1 can't be null for between operator";
         case 7:
            return "ConditionEvaluator_DoubleEvaluator evaluate(): operator not supported";
         case 8: {
            // Returns Boolean.TRUE whatever FloatHolder.value holds.
            float value = FloatHolder.value;
            return Boolean.TRUE;
         }
         case 9: {
            String baseVideoMime = RuleRegistry.VIDEO_MIME_BASE;
            Integer primaryGroup = 0;
            Integer secondaryGroup = 1;

            // Builds the FULL rules: group 0 (primary) and group 1 (secondary), each mapped to its
            // own codec map.
            LinkedHashMap fullRules = new LinkedHashMap();
            // The map was just created, so get always returns null here and each group's codec map
            // is freshly made.
            Map groupCodecs = (Map)fullRules.get(primaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               fullRules.put(primaryGroup, groupCodecs);
            }

            // Fills group 0 from seven MIME types paired with the primaryCodecs list; the first
            // CoreEventHandler argument matches the group number.
            new CoreEventHandler(0, groupCodecs, 7).register(CollectionsKt.L(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", RuleRegistry.VIDEO_MIME_BASE, RuleRegistry.VIDEO_MIME_EXTRA, RuleRegistry.VIDEO_MIME_COMMON, RuleRegistry.VIDEO_MIME_EXTENDED}), (List)RuleRegistry.primaryCodecs.getValue());
            groupCodecs = (Map)fullRules.get(secondaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               fullRules.put(secondaryGroup, groupCodecs);
            }

            // Group 1 of FULL gets the two secondary MIME types with the secondaryCodecs list.
            new CoreEventHandler(1, groupCodecs, 7).register(CollectionsKt.L(new String[]{"video/x-vnd.on2.vp8", RuleRegistry.VIDEO_MIME_SECONDARY}), (List)RuleRegistry.secondaryCodecs.getValue());
            RuleSet fullRuleSet = new RuleSet(fullRules);
            Pair fullPair = new Pair(RuleKey.FULL, fullRuleSet);

            // STANDARD has only group 0, with three MIME types.
            LinkedHashMap standardRules = new LinkedHashMap();
            groupCodecs = (Map)standardRules.get(primaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               standardRules.put(primaryGroup, groupCodecs);
            }

            new CoreEventHandler(0, groupCodecs, 7).register(CollectionsKt.L(new String[]{RuleRegistry.VIDEO_MIME_BASE, RuleRegistry.VIDEO_MIME_COMMON, RuleRegistry.VIDEO_MIME_EXTENDED}), (List)RuleRegistry.primaryCodecs.getValue());
            RuleSet standardRuleSet = new RuleSet(standardRules);
            Pair standardPair = new Pair(RuleKey.STANDARD, standardRuleSet);

            // STANDARD_WITH_SECONDARY repeats STANDARD's group 0 and adds group 1 with only
            // VIDEO_MIME_SECONDARY.
            LinkedHashMap extendedRules = new LinkedHashMap();
            groupCodecs = (Map)extendedRules.get(primaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               extendedRules.put(primaryGroup, groupCodecs);
            }

            new CoreEventHandler(0, groupCodecs, 7).register(CollectionsKt.L(new String[]{RuleRegistry.VIDEO_MIME_BASE, RuleRegistry.VIDEO_MIME_COMMON, RuleRegistry.VIDEO_MIME_EXTENDED}), (List)RuleRegistry.primaryCodecs.getValue());
            groupCodecs = (Map)extendedRules.get(secondaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               extendedRules.put(secondaryGroup, groupCodecs);
            }

            new CoreEventHandler(1, groupCodecs, 7).register(CollectionsKt.K(RuleRegistry.VIDEO_MIME_SECONDARY), (List)RuleRegistry.secondaryCodecs.getValue());
            RuleSet extendedRuleSet = new RuleSet(extendedRules);
            Pair extendedPair = new Pair(RuleKey.STANDARD_WITH_SECONDARY, extendedRuleSet);

            // MINIMAL has only group 0, with VIDEO_MIME_BASE and VIDEO_MIME_COMMON.
            LinkedHashMap minimalRules = new LinkedHashMap();
            groupCodecs = (Map)minimalRules.get(primaryGroup);
            if (groupCodecs == null) {
               groupCodecs = new LinkedHashMap();
               minimalRules.put(primaryGroup, groupCodecs);
            }

            new CoreEventHandler(0, groupCodecs, 7).register(CollectionsKt.L(new String[]{RuleRegistry.VIDEO_MIME_BASE, RuleRegistry.VIDEO_MIME_COMMON}), (List)RuleRegistry.primaryCodecs.getValue());
            RuleSet minimalRuleSet = new RuleSet(minimalRules);
            Pair minimalPair = new Pair(RuleKey.MINIMAL, minimalRuleSet);
            // FALLBACK and DEFAULT each get the result of a separate RuleRegistry.defaultRules()
            // call.
            RuleSet fallbackRuleSet = RuleRegistry.defaultRules();
            Pair fallbackPair = new Pair(RuleKey.FALLBACK, fallbackRuleSet);
            RuleSet defaultRuleSet = RuleRegistry.defaultRules();
            // The six key and rule-set pairs go to AttributeMaps.mapOf in the order FULL,
            // STANDARD, STANDARD_WITH_SECONDARY, MINIMAL, FALLBACK, DEFAULT.
            return AttributeMaps.mapOf(fullPair, standardPair, extendedPair, minimalPair, fallbackPair, new Pair(RuleKey.DEFAULT, defaultRuleSet));
         }
         case 10:
            // Audio MIME lists are built by CollectionsKt.L over the listed strings.
            return CollectionsKt.L(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
         case 11:
            return CollectionsKt.L(new String[]{"audio/vorbis", RuleRegistry.AUDIO_MIME_EXTRA});
         case 12:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl getStringSet(): ";
         case 13:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putStringSet(): ";
         case 14:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl getBoolean(): ";
         case 15:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl getString(): ";
         case 16:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl getInt(): ";
         case 17:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putInt(): ";
         case 18:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putString(): ";
         case 19:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl getLong(): ";
         case 20:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putBoolean(): ";
         case 21:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putLong(): ";
         case 22:
            return "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl putFloat(): ";
         case 23: {
            EncryptedStorageHandler handler = null;

            try {
               // Loads the implementation by class name and calls its no-argument constructor; the
               // cast to EncryptedStorageHandler also happens inside the try.
               handler = (EncryptedStorageHandler)Class.forName("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl").getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
               // Any Throwable is logged and swallowed, whether the class is absent, lacks that
               // constructor, fails to construct or has the wrong type.
               MissingClassMessage missingClassMessage = new MissingClassMessage("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl", 0);
               ErrorFormatter formatter = new ErrorFormatter(11);
               PlatformLogLevel.Companion.getClass();
               // Logs at the level LogLevelCodes.fromCode(3) gives, with a MissingClassMessage
               // naming the class.
               PlatformLogger.log(LogLevelCodes.fromCode(3), null, formatter, missingClassMessage);
            }

            // Null when loading failed, so callers using selector 23 must handle null.
            return handler;
         }
         case 24:
            return "Core_EncryptionHandler setUpStorage(): ";
         case 25:
            return "Core_EncryptionHandler setUpStorage(): disabling storage encryption ";
         case 26:
            return "Core_EncryptionHandler setUpStorage(): enabling storage encryption ";
         case 27:
            return "Core_EncryptionHandler setUpStorage(): migrating shared pref ";
         case 28:
            return "Core_EncryptionHandler setUpStorage(): storage setup completed ";
         // Reached for selectors outside 0 to 28, negatives included.
         default:
            return "Core_EncryptionHandler setUpStorage() ";
      }
   }
   /**
    * The first argument is ignored; only selector is kept.
    */
   public ValueSupplier5(Object placeholder, int selector) {
      this(selector);
   }
}
