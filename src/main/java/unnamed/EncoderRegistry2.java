package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the property map of an encoded field: the field's annotation (its number and mode),
 * keyed by the annotation's type. A first call pairs the type with the annotation; a second call
 * seals the pairs as an unmodifiable copy, which the field's descriptor holds.
 * Callers name the two steps in several ways; each name below is one of the two steps.
 */
public final class EncoderRegistry2 {

    private EncoderRegistry2() {
    }

    /** Step one: a modifiable map holding the one annotation under its type. */
    public static Map<Class<?>, Object> singletonMap(Class<?> annotationType, Object annotation) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, annotation);
        return properties;
    }

    /** Step two: an unmodifiable copy of the properties. */
    public static Map<Class<?>, Object> unmodifiable(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static Map<Class<?>, Object> annotate(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> create(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> createEntry(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> createField(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> describe(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> entry(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> entryFor(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> entryOf(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> f(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> fieldOf(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> optionBinding(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> property(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> withAnnotation(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> withConverter(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> withProperty(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> wrap(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> forClass(Class<?> annotationType, Object annotation) {
        return singletonMap(annotationType, annotation);
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> buildDescriptor(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> buildField(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> descriptor(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> finish(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> h(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }

    public static Map<Class<?>, Object> register(Map<Class<?>, Object> properties) {
        return unmodifiable(properties);
    }
}
