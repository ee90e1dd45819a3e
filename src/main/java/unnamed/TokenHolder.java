/*
 * Mutable holder for one token string, which stays null when built without an argument.
 */
package unnamed;

public final class TokenHolder {

    public String token;

    public TokenHolder(String s) {
        token = s;
    }

    public TokenHolder() {
    }

}
