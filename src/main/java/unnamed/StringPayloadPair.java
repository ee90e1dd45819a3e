/*
 * Pairs a name string with a payload. Both references are stored as given, with no null checks.
 */
package unnamed;

public final class StringPayloadPair {
    public final String name;
    public final Payload payload;

    public StringPayloadPair(String str, Payload value) {
        this.name = str;
        this.payload = value;
    }
}
