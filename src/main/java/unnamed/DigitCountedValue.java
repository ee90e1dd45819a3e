/*
 * Field spec that takes its name from a FieldAccessor and fixes how many decimal digits a maximum
 * value needs; the getters return what the constructor resolved.
 */
package unnamed;

import java.util.Objects;

public final class DigitCountedValue extends AbstractFieldSpec {
    public final FieldAccessor source;
    public final String label;
    public final Integer extra;
    public final FieldOwner format;
    public final int digits;

    public DigitCountedValue(FieldAccessor source, int maxValue, FieldOwner format, int defaultMask) {
        String label = source.name;
        Integer defaultExtra = 0;
        // Bit 16 of defaultMask clears the default value, which is otherwise 0, and bit 32 clears
        // the format; no other bit is read.
        Integer resolvedExtra = (defaultMask & 16) != 0 ? null : defaultExtra;
        FieldOwner resolvedFormat = (defaultMask & 32) != 0 ? null : format;
        Objects.requireNonNull(label);
        this.source = source;
        this.label = label;
        this.extra = resolvedExtra;
        this.format = resolvedFormat;
        int digits;
        // Digits of maxValue: 7 gives 1, 59 gives 2 and 999 gives 3, while 1000 or more fails; any
        // negative value counts as 1.
        if (maxValue < 10) {
            digits = 1;
        } else if (maxValue < 100) {
            digits = 2;
        } else {
            if (maxValue >= 1000) {
                ThrowUtils.fail(Messages.format(maxValue, "Max value ", " is too large"));
                throw null;
            }
            digits = 3;
        }
        this.digits = digits;
    }

    @Override
    public final FieldAccessor getSchema() {
        return this.source;
    }

    @Override
    public final Object getDefaultValue() {
        return this.extra;
    }

    @Override
    public final String getName() {
        return this.label;
    }

    @Override
    public final FieldOwner getOwner() {
        return this.format;
    }
}
