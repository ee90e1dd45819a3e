package unnamed;

/**
 * Holds the default instance of ActionHandle.
 */
public abstract class DefaultSettingsHolder {
  /**
   * A single shared default, created once when this class loads.
   */
  public static final ActionHandle DEFAULT = new ActionHandle(ConfigFunction.INSTANCE,false,-869223072);
}
