/*
 * Provides one shared AnnotationType instance whose annotationType() reports the AnnotationType
 * interface itself.
 */
package unnamed;

public final class DefaultAnnotation implements AnnotationType {
    
    public static final DefaultAnnotation instance;
    
    static {
        instance = new DefaultAnnotation();
    }
    
    @Override
    public final Class annotationType() {
        return AnnotationType.class;
    }
    
    /**
     * Equal to any AnnotationType object, which is why hashCode must return the same constant 0
     * for all of them.
     */
    @Override
    public final boolean equals(final Object o) {
        return o instanceof AnnotationType;
    }
    @Override
    public final int hashCode() {
        return 0;
    }
    @Override
    public final String toString() {
        return "@" + AnnotationType.class.getName() + "()";
    }
}
