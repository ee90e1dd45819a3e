/*
 * Annotation carrying a required integer priority and a policy defaulting to
 * ConversionMode.DEFAULT.
 */
package unnamed;

public @interface ConfigOption {
    ConversionMode policy() default ConversionMode.DEFAULT;

    int priority();
}
