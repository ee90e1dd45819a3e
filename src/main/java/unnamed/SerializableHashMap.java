package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class SerializableHashMap implements Serializable {
    public HashMap map;
}
