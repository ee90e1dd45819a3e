package unnamed;

import kotlin.text.Regex;

/**
 * Holds the pattern of a lowercase hexadecimal SHA-256 digest.
 */
public final class Sha256Validator {

    public static final Sha256Validator instance = new Sha256Validator();
    /**
     * Anchored, so it matches exactly 64 lowercase hex characters. Uppercase hex does not match.
     */
    public static final Regex pattern = new Regex("^[a-f0-9]{64}$");

    private Sha256Validator() {
    }

}
