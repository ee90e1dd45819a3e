/*
 * Builds, once at class initialisation, an int array indexed by OrderTransactionType ordinal that
 * maps BUY to 1 and SELL to 2. Any other constant keeps the value 0.
 */
package unnamed;

import com.taldaria.wazirx.models.OrderTransactionType;

// Lookup table from OrderTransactionType ordinals to switch case numbers
public abstract class OrderTypeSwitchMap3
{
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType;

    static
    {
        int[] ordinals = new int[OrderTransactionType.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so the other entry is still
        // filled.
        try
        {
            ordinals[OrderTransactionType.BUY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ordinals[OrderTransactionType.SELL.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = ordinals;
    }
}
