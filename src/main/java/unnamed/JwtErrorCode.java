package unnamed;

/** Why the server rejected a JWT sent with an SDK request (from the server's error code). */
public enum JwtErrorCode {
    TOKEN_NOT_AVAILABLE,
    DECRYPTION_FAILED,
    HEADER_TYPE_INCOMPATIBLE,
    PAYLOAD_CONTENT_MISSING,
    TIME_CONSTRAINT_FAILURE,
    INVALID_SIGNATURE,
    IDENTIFIER_MISMATCH,
    UNKNOWN
}
