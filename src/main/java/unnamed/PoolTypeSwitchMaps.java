/*
 * Maps each PoolType ordinal to a case number from 1 to 3 for switch statements; any constant not
 * listed here stays 0.
 */
package unnamed;

public abstract class PoolTypeSwitchMaps {

  public static final int[] $SwitchMap$unnamed$PoolType;

  static {
    // The array is sized to the current count of PoolType values, so ordinals are always in range.
    int[] poolTypeMap = new int[PoolType.values().length];
    poolTypeMap[PoolType.UNRESTRICTED_POOL_SIZE.ordinal()] = 1;
    poolTypeMap[PoolType.RESTRICTED_POOL_SIZE.ordinal()] = 2;
    poolTypeMap[PoolType.SCHEDULED_POOL.ordinal()] = 3;
    $SwitchMap$unnamed$PoolType = poolTypeMap;
  }
}
