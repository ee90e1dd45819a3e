/*
 * Declares WebSocket close code constants and a map equality helper.
 */
package unnamed;

import java.util.Map;

public abstract class MapUtils2 {

    /**
     * 1000, 1008 and 1002 are the standard WebSocket close codes for normal closure, policy
     * violation and protocol error.
     */
    public static final WebSocketCloseCode NORMAL_CLOSURE = new WebSocketCloseCode(1000);

    public static final WebSocketCloseCode POLICY_VIOLATION;

    public static final WebSocketCloseCode PROTOCOL_ERROR;

    static {
        new WebSocketCloseCode(1007);
        POLICY_VIOLATION = new WebSocketCloseCode(1008);
        PROTOCOL_ERROR = new WebSocketCloseCode(1002);
    }

    public static boolean mapEquals(Map map, Object other) {
        if (map == other) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        // Two maps count as equal when their entry sets are equal, whatever their map classes.
        return map.entrySet().equals(((Map) other).entrySet());
    }
}
