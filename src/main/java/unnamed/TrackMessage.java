package unnamed;

/** A request to bind the queued events of the client with this token to a distinct id. */
public final class TrackMessage {
    public final String distinctId;
    public final String token;

    public TrackMessage(String distinctId, String token) {
        this.distinctId = distinctId;
        this.token = token;
    }
}
