/*
 * Immutable key made of an int owner hash and an ek1 camera identifier. Two keys are equal only
 * when both parts are equal, and hashCode mixes the same two parts, so equal keys hash alike. The
 * multiplication in hashCode wraps on int overflow.
 */
package unnamed;

public final class CameraKey {
    public final ek1 cameraIdentifier;
    public final int lifecycleOwnerHash;

    public CameraKey(int i, ek1 ek1) {
        this.lifecycleOwnerHash = i;
        // A null identifier never yields a key, because construction ends in an exception. That is
        // why equals and hashCode can use the field without checks.
        if (ek1 == null) {
            aua.g("Null cameraIdentifier");
            throw null;
        }
        this.cameraIdentifier = ek1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraKey)) {
            return false;
        }
        CameraKey cameraKey = (CameraKey) obj;
        if (this.lifecycleOwnerHash != cameraKey.lifecycleOwnerHash || !this.cameraIdentifier.equals(cameraKey.cameraIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.lifecycleOwnerHash ^ 1000003) * 1000003) ^ this.cameraIdentifier.hashCode();
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwnerHash=" + this.lifecycleOwnerHash + ", cameraIdentifier=" + this.cameraIdentifier + "}";
    }
}
