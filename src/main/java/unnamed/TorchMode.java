/*
 * Value holder for one int: equality compares the stored value, and toString builds its text
 * through CurrencyFormatter.concatIntChar.
 */
package unnamed;

public final class TorchMode {
    
    // Fields
    public final int value;
    
    public TorchMode(int value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o instanceof TorchMode) {
            final int value = ((TorchMode) o).value;
            if (this.value == value) {
                return true;
            }
        }
        return false;
    }
    /**
     * The hash is the value itself, so two equal instances always share a hash code.
     */
    @Override
    public final int hashCode() {
        return value;
    }
    
    @Override
    public final String toString() {
        return CurrencyFormatter.concatIntChar("TorchMode(value=", value, ')');
    }
}
