package unnamed;

import java.lang.annotation.Annotation;

/**
 * A {@link ConfigOption} made at run time: the field number (priority) and the conversion mode of
 * one encoded field. Equality and hash code follow the contract of {@link Annotation}.
 */
public final class ConverterEntry implements ConfigOption {
    private final int priority;
    private final ConversionMode policy;

    public ConverterEntry(int priority, ConversionMode policy) {
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ConfigOption.class;
    }

    @Override
    public int priority() {
        return priority;
    }

    @Override
    public ConversionMode policy() {
        return policy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigOption)) {
            return false;
        }
        ConfigOption other = (ConfigOption) o;
        return priority == other.priority() && policy.equals(other.policy());
    }

    @Override
    public int hashCode() {
        // Annotation.hashCode: the sum of (127 * name.hashCode()) ^ value.hashCode() over the members.
        return ((127 * "priority".hashCode()) ^ priority) + ((127 * "policy".hashCode()) ^ policy.hashCode());
    }

    @Override
    public String toString() {
        return "@" + ConfigOption.class.getName() + "(priority=" + priority + ", policy=" + policy + ')';
    }
}
