/*
 * Contract for providers that check a FormatSource, report its size and list its DocumentEntry
 * formats; the int goes to ProviderBase.
 */
package unnamed;

public abstract class BaseFormatProvider extends ProviderBase
{
    public abstract DocumentEntry[] getFormats(final FormatSource source);
    
    public abstract boolean isValid(final FormatSource source);
    
    public abstract int getSize(final FormatSource source);
    
    public BaseFormatProvider(final int n) {
        super(n);
    }
}
