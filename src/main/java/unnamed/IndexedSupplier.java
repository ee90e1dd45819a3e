/*
 * Acts as a zero-argument function whose result is chosen by the index fixed at construction.
 * Indices 0 to 8 build default configuration objects, 9 returns a serializer, and 10 to 27 return
 * log message text for an initialisation handler. Nothing is cached: each call evaluates its case
 * again, so config cases return a new object every time and message cases read current values.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import zendesk.android.internal.proactivemessaging.model.Integration;

public final class IndexedSupplier implements Function0 {
   /**
    * Set once by either constructor and never changed afterwards; any value outside 0 to 28
    * reaches the default branch.
    */
   public final int caseIndex;

   public IndexedSupplier(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   // Each index yields a default config, a serializer or an initialisation log message.
   @Override
   public final Object invoke() {
      Object result;
      switch(this.caseIndex) {
      // Each config case constructs its objects inside invoke, so every call returns a distinct
      // instance rather than a shared one.
      case 0:
         result = new EnvironmentConfig(EnvironmentEnum.DEFAULT);
         break;
      case 1:
         result = new ClientIdentity("");
         break;
      case 2:
         NotificationConfig notificationConfig = new NotificationConfig(-1, -1, -1, false, true, true, false);
         BooleanConfig booleanConfig = new BooleanConfig(true);
         ToggleConfig toggleConfig = new ToggleConfig(false);
         result = new SdkConfig(20L, notificationConfig, booleanConfig, toggleConfig);
         break;
      case 3:
         result = new LogConfig(3, false);
         break;
      case 4:
         // The opt-out list and collection entries come from static defaults on
         // DefaultConfigValues rather than being built here.
         List optOutEntries = DefaultConfigValues.optOutDefaults;
         CollectionEntries collectionEntries = DefaultConfigValues.collectionDefaults;
         CollectionConfig collectionConfig = new CollectionConfig(collectionEntries, false);
         result = new TrackingOptOutConfig(true, true, optOutEntries, collectionConfig);
         break;
      case 5:
         result = new SettingsConfig(true);
         break;
      case 6:
         List inAppEntries = DefaultConfigValues.inAppDefaults;
         result = new InAppConfig(inAppEntries, false);
         break;
      case 7:
         result = new TimingConfig(-1L, true, true);
         break;
      case 8:
         EncryptionConfig encryptionConfig = new EncryptionConfig(false);
         result = new StorageSecurityConfig(encryptionConfig);
         break;
      case 9:
         // Returns the serializer itself, not a configuration value.
         result = InitialisationConfigSource.serializer();
         break;
      case 10:
         result = "Core_InitialisationHandler processInitialization(): ";
         break;
      case 11:
         result = "Core_InitialisationHandler setupSDKEnvironment(): ";
         break;
      case 12:
         result = "Core_InitialisationHandler setupModules(): ";
         break;
      case 13:
         result = "Core_InitialisationHandler syncRemoteConfigIfRequired(): will try to sync config if required";
         break;
      case 14:
         result = "Core_InitialisationHandler syncRemoteConfigIfRequired(): ";
         break;
      case 15:
         result = "Core_InitialisationHandler setupModulesWithServiceLoader(): ";
         break;
      case 16:
         // The text is concatenated at call time, so the part after "Value: " reflects whatever
         // AppServices.scheduler holds when invoke runs, not when the supplier was created.
         result = "Core_InitialisationHandler updatePlatformInfoCache(): " + "Platform Info Cache Updated, Value: " + AppServices.scheduler;
         break;
      case 17:
         result = "Core_InitialisationHandler updatePlatformInfoCache() : ";
         break;
      case 18:
         result = "Core_InitialisationHandler loadConfigurationFromDisk(): ";
         break;
      case 19:
         result = "Core_InitialisationHandler loadConfigurationFromDisk(): debugger enabled";
         break;
      case 20:
         result = "Core_InitialisationHandler loadConfigurationFromDisk(): debugger disabled";
         break;
      case 21:
         result = "Core_InitialisationHandler onSdkInitialised(): will notify listeners";
         break;
      case 22:
         result = "Core_InitialisationHandler onSdkInitialised() : ";
         break;
      case 23:
         result = "Core_InitialisationHandler onSdkInitialised() : Notifying initialisation listeners";
         break;
      case 24:
         // The SDK version is read when invoke runs, not when the supplier is built.
         result = "Core_InitialisationHandler initialiseSdk() : SDK version : " + AndroidUtils2.INSTANCE.getSdkVersion();
         break;
      case 25:
         // The main-thread flag describes the thread that calls invoke, which need not be the
         // thread that created the supplier.
         result = "Core_InitialisationHandler initialiseSdk(): Is SDK initialised on main thread: " + AndroidUtils2.INSTANCE.isMainThread();
         break;
      case 26:
         result = "Core_InitialisationHandler initialiseSdk() : ";
         break;
      case 27:
         result = "Core_InitialisationHandler initialiseSdk(): initialisation process started";
         break;
      case 28:
         // Index 28 returns null straight away instead of going through result.
         NullableValueWrapper sharedInstance = SharedConfig.instance;
         return null;
      default:
         // Every other index, negatives included, takes this result.
         result = Integration.a();
      }

      return result;
   }

   // The handler is not retained; only the index selects the value.
   public IndexedSupplier(InitialisationHandler handler, int caseIndex) {
      this.caseIndex = caseIndex;
   }
}
