/*
 * Maps an authentication error response's code string to a JwtErrorCode, and separately bit-mixes
 * a packed flag word. The mapping null-checks its inputs, wraps the request, then picks the code
 * and null-checks the code, message, description and token type.
 */
package unnamed;

public abstract class JwtErrorMapper {

    public static final void mapJwtError(AuthenticationErrorResponse errorResponse, gqa adRequest) {
        // A null response or request throws NullPointerException before anything else runs.
        errorResponse.getClass();
        adRequest.getClass();
        AndroidUtils2.wrap(adRequest);
        TokenType tokenType = TokenType.JWT;
        String code = errorResponse.code;
        code.getClass();
        JwtErrorCode jwtErrorCode;
        // Codes match exactly and case-sensitively; "1001" and "1002" both give
        // TOKEN_NOT_AVAILABLE, and any unlisted code, such as "E_4999", gives UNKNOWN.
        switch (code) {
            case "1001":
                jwtErrorCode = JwtErrorCode.TOKEN_NOT_AVAILABLE;
                break;

            case "1002":
                jwtErrorCode = JwtErrorCode.TOKEN_NOT_AVAILABLE;
                break;

            case "E_4000":
                jwtErrorCode = JwtErrorCode.DECRYPTION_FAILED;
                break;

            case "E_4001":
                jwtErrorCode = JwtErrorCode.HEADER_TYPE_INCOMPATIBLE;
                break;

            case "E_4002":
                jwtErrorCode = JwtErrorCode.PAYLOAD_CONTENT_MISSING;
                break;

            case "E_4010":
                jwtErrorCode = JwtErrorCode.TIME_CONSTRAINT_FAILURE;
                break;

            case "E_4030":
                jwtErrorCode = JwtErrorCode.INVALID_SIGNATURE;
                break;

            case "E_4031":
                jwtErrorCode = JwtErrorCode.IDENTIFIER_MISMATCH;
                break;

            default:
                jwtErrorCode = JwtErrorCode.UNKNOWN;
                break;
        }
        String description = errorResponse.description;
        String message = errorResponse.message;
        jwtErrorCode.getClass();
        // A null message or description throws NullPointerException only after the code has been
        // chosen.
        message.getClass();
        description.getClass();
        tokenType.getClass();
    }

    // Folds the paired bits of every three-bit group into one flag set.
    public static final int mergeFlagBits(int flags) {
        // In each three-bit group, bit 0 passes through, the middle bit is set if either upper bit
        // was set, and the top bit survives only when both were set; for example, 0b100 gives
        // 0b010, 0b110 stays 0b110 and 0b010 stays 0b010.
        int lowBits = 0x12492492 & flags;
        int highBits = 0x24924924 & flags;
        // Bit 31 lies in the keep mask and passes unchanged; highBits never reaches bit 31, so the
        // signed shift brings in no sign bits.
        return flags & 0xc9249249 | (highBits >> 1 | lowBits) | lowBits << 1 & highBits;
    }

}
