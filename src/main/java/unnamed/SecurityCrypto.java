/*
 * Static entry points that send a text encrypt or decrypt request to a security handler. The
 * handler is resolved once, lazily, and each result goes back through the caller's callback
 * instead of being returned.
 */
package unnamed;

import com.moengage.core.internal.security.SecurityHandler;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SecurityCrypto {
    /**
     * Kotlin lazy resolves the handler on first access only. Every later call reuses that value,
     * including a null result.
     */
    public static final Lazy securityHandler$delegate = LazyKt.lazy(new MultiValueSupplier(23));

    /**
     * Wraps the callback, bytes and text with the DECRYPT operation. It throws CryptoException at
     * once when no handler is available.
     */
    public static final void decryptText(CryptoCallback listener, byte[] array, String data2) {
        SecurityHandler securityHandler = getSecurityHandler();
        if (securityHandler != null) {
            securityHandler.cryptoText(new CryptoRequest(listener, CryptoOperation.DECRYPT, array, data2));
        } else {
            throw new CryptoException("Security Module Not integrated");
        }
    }

    /**
     * Mirror of decryptText using the ENCRYPT operation, with the same exception when the handler
     * is missing.
     */
    public static final void encryptText(CryptoCallback listener, byte[] array, String data2) {
        SecurityHandler securityHandler = getSecurityHandler();
        if (securityHandler != null) {
            securityHandler.cryptoText(new CryptoRequest(listener, CryptoOperation.ENCRYPT, array, data2));
        } else {
            throw new CryptoException("Security Module Not integrated");
        }
    }

    public static SecurityHandler getSecurityHandler() {
        return (SecurityHandler) SecurityCrypto.securityHandler$delegate.getValue();
    }
}
