/*
 * Encodes one profiling record by writing only its trigger into the registry entry, under the
 * profilingTrigger descriptor. The shared INSTANCE and the descriptor are set up once, in the
 * static block.
 */
package unnamed;

import java.io.IOException;

public final class ProfilingTriggerEncoder implements ExtensionMarker {
    public static final ProfilingTriggerEncoder INSTANCE;
    public static final ld4 PROFILING_TRIGGER_DESCRIPTOR;

    static {
        INSTANCE = new ProfilingTriggerEncoder();
        PROFILING_TRIGGER_DESCRIPTOR = ld4.c("profilingTrigger");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ProfilingData data = (ProfilingData) value;
        RegistryEntry entry = (RegistryEntry) context;
        // Both the value and the context are cast without checks, so the value must be a
        // TriggeredProfilingData and the context a RegistryEntry, or a ClassCastException is
        // thrown.
        ProfilingTrigger trigger = ((TriggeredProfilingData) data).profilingTrigger;
        entry.add(PROFILING_TRIGGER_DESCRIPTOR, trigger);
    }
}
