/*
 * Holder with final fields that pairs an envelope header with payload bytes and a flag saying
 * whether those bytes are compressed.
 */
package unnamed;

public final class PayloadEnvelope {
    public final EnvelopeHeader header;
    public final byte[] payload;
    public final boolean isCompressed;

    public PayloadEnvelope(EnvelopeHeader header, byte[] payload, boolean isCompressed) {
        this.header = header;
        this.payload = payload;
        this.isCompressed = isCompressed;
    }
}
