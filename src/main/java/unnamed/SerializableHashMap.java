package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class SerializableHashMap implements Serializable {
    public HashMap map;

    /** The same map (the name the gift steps use). */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getValues() {
        return (HashMap<String, Object>) map;
    }
}
