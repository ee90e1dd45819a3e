/*
 * Writes a thread value's name, importance and frames into a registry entry under three keys built
 * when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements ExtensionMarker {
    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final ld4 nameKey = ld4.c("name");
    public static final ld4 importanceKey = ld4.c("importance");
    public static final ld4 framesKey = ld4.c("frames");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Fields are read from the concrete value class, so any other ThreadInfo implementation
        // fails with a cast error.
        ThreadInfo threadInfo = (ThreadInfo) object;
        RegistryEntry registryEntry = (RegistryEntry) object2;
        String string = ((ThreadInfoValue) threadInfo).name;
        registryEntry.add(nameKey, string);
        ThreadInfoValue value = (ThreadInfoValue) threadInfo;
        int n = value.importance;
        // Importance is written through the int-specific add instead of the object one.
        registryEntry.addInt(importanceKey, n);
        Object object4 = value.frames;
        registryEntry.add(framesKey, object4);
    }
}
