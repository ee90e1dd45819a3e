/*
 * Annotation with a required attempt count and a backoff mode defaulting to ConverterMode.DEFAULT.
 */
package unnamed;

public @interface RetryPolicy2 {

     int maxAttempts();

     ConverterMode backoff() default ConverterMode.DEFAULT;
}
