/*
 * Wraps a single PrivacyRequest and bases equality, hash code and text form on that request.
 */
package unnamed;

public final class ExternalPrivacyContext extends AbstractPrivacyContext {
    public final PrivacyRequest prequest;

    public ExternalPrivacyContext(PrivacyRequest prequest) {
        this.prequest = prequest;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractPrivacyContext)) return false;
        AbstractPrivacyContext that = (AbstractPrivacyContext) o;
        PrivacyRequest thatPrequest = ((ExternalPrivacyContext) that).prequest;
        return prequest.equals(thatPrequest);
    }

    public int hashCode() {
        // XORs the request's hash with 1000003, so equal requests give equal hashes.
        return 1000003 ^ prequest.hashCode();
    }

    public String toString() {
        return "ExternalPrivacyContext{prequest=" + prequest + "}";
    }
}
