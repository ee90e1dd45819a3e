package unnamed;

/**
 * Receives two kinds of callbacks: source events and payload items.
 */
public interface EventSink2 {

    void onEvent(ao7 source);

    void onPayload(exa item);
}
