package unnamed;

/**
 * A WebSocket close status code (RFC 6455 section 7.4), such as 1000 for a normal closure.
 */
public final class WebSocketCloseCode {
    public final int code;

    public WebSocketCloseCode(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WebSocketCloseCode && ((WebSocketCloseCode) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WebSocketCloseCode(code=" + code + ')';
    }
}
