/*
 * Value key pairing a SessionToken with an enabled flag; two keys are equal only when the tokens
 * are equal and the flags match.
 */
package unnamed;

public final class SessionKey {
    public final SessionToken key;
    public final boolean enabled;

    public SessionKey(SessionToken sessionToken, boolean z) {
        this.key = sessionToken;
        this.enabled = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof SessionKey) {
            SessionKey other = (SessionKey) obj;
            if (other.key.equals(this.key) && other.enabled == this.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Consistent with equals: the token hash is mixed by 1000003 and XORed with the flag's
        // hash, so equal pairs always hash alike; key must be non-null.
        return Boolean.valueOf(this.enabled).hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003);
    }
}
