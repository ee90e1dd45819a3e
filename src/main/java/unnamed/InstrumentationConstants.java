/*
 * Holds a shared key named "suppress_instrumentation" as a static constant.
 */
package unnamed;

public abstract class InstrumentationConstants {
     public static final NamedKey suppressInstrumentationKey = new NamedKey("suppress_instrumentation", 0);
}
