/*
 * Holds one shared default ConfigData, built at class load by copying ConfigData.empty with zero
 * and null values, standard params and the default platform style.
 */
package unnamed;

public abstract class DefaultConfig {
   public static final ConfigData DEFAULT_CONFIG;

   static {
      ConfigData data = ConfigData.empty;
      ConfigParams params = new ConfigParams(0, ConfigDefaults.standard, 0);
      DEFAULT_CONFIG = ConfigData.copy(data, 0L, null, null, 0L, 0, 0L, PlatformStyle.DEFAULT, params, 15204351);
   }

}
