/*
 * Enumerates outcomes of encoding or decoding: encode failure, decode failure or unknown.
 */
package unnamed;

public enum CodecStatus {
    ENCODE_FAILED,
    DECODE_FAILED,
    UNKNOWN
}
