/*
 * Rest-client interceptor that runs in one of two modes. Mode 0 reads the previous interceptor's
 * response, forwards it unchanged when it has no JSON "data" field, and otherwise decrypts that
 * field with the Base64 key from AttributeRecord. Any other mode rebuilds the outgoing request
 * with encryption headers or an encrypted body before passing it on. Each failure is logged and
 * turned into an ErrorResponse whose code depends on the exception type.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CryptoInterceptor implements Interceptor3 {
    public final AttributeRecord keys;
    /**
     * 0 selects the response-decrypting path; every other value selects the request-encrypting
     * path.
     */
    public final int mode;

    public CryptoInterceptor(AttributeRecord keys, int i) {
        this.mode = i;
        // getClass() is a null check, so a null keys argument fails here with
        // NullPointerException.
        keys.getClass();
        if (i != 1) {
            this.keys = keys;
            return;
        }
        this.keys = keys;
    }

    @Override // unnamed.Interceptor3
    public TradeFormDelegate intercept3(QueryArgs query) {
        TradeFormDelegate value;
        switch (this.mode) {
            case 0:
                try {
                    query.log("Core_RestClient_DecryptionInterceptor", "intercept(): Will try to decrypt request ");
                    // query.data holds the request and any response already produced further down
                    // the chain.
                    KeyList endpointResult = (KeyList) query.data;
                    ResponseBase responseBase = (ResponseBase) endpointResult.response;
                    // A missing response is not forwarded; the chain gets an ErrorResponse with
                    // code -99 instead.
                    if (responseBase != null) {
                        query.log("Core_RestClient_DecryptionInterceptor", "intercept(): Response fetched from previous interceptor ");
                        NetworkRequest2 networkRequest = (NetworkRequest2) endpointResult.request;
                        String body;
                        // Success responses give their body and error responses their message; any
                        // other ResponseBase subtype throws NoWhenBranchMatchedException, which
                        // the catch below maps to code -100.
                        if (responseBase instanceof SuccessResponse) {
                            body = ((SuccessResponse) responseBase).body;
                        } else {
                            if (!(responseBase instanceof ErrorResponse)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            body = ((ErrorResponse) responseBase).message;
                        }
                        // Bodies accepted by StringsKt.H, or equal to the text null in any letter
                        // case, are passed on without decrypting.
                        if (StringsKt.H(body) || body.equalsIgnoreCase("null")) {
                            query.log("Core_RestClient_DecryptionInterceptor", "intercept(): Decrypting not required for this Response");
                            value = query.proceed(new KeyList(networkRequest, responseBase));
                        } else {
                            JSONObject jsonObject;
                            try {
                                // A body that isn't valid JSON is forwarded unchanged rather than
                                // reported as an error.
                                jsonObject = new JSONObject(body);
                            } catch (JSONException e) {
                                return query.proceed(new KeyList(networkRequest, responseBase));
                            }
                            // optString with a null fallback yields null when "data" is absent, so
                            // JSON without that field passes through untouched.
                            String encryptedData = jsonObject.optString("data", null);
                            if (encryptedData != null) {
                                Lazy securityHandler = SecurityCrypto.securityHandler;
                                String encodedKey = this.keys.encodedKey;
                                CipherType cipherType = CipherType.AES_256_GCM;
                                // The key is Base64-decoded with flag 0, Base64.DEFAULT, and
                                // AES-256-GCM is chosen as the cipher.
                                byte[] decodedKey = Base64.decode(encodedKey, 0);
                                decodedKey.getClass();
                                SecurityCrypto.decryptText(cipherType, decodedKey, encryptedData);
                                throw null;
                            }
                            value = query.proceed(new KeyList(networkRequest, responseBase));
                        }
                    } else {
                        ErrorResponse errorResponse = new ErrorResponse(-99, "Response Can't be null for Decryption Interceptor", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse, 1);
                    }
                } catch (Throwable throwable) {
                    // Checked in this order: CryptoException gives -2, EncryptionException gives
                    // -1, and anything else gives -100 with an empty message, each with empty
                    // headers.
                    query.logError("Core_RestClient_DecryptionInterceptor", "intercept(): ", throwable);
                    if (throwable instanceof CryptoException) {
                        ErrorResponse errorResponse2 = new ErrorResponse(-2, "Encryption failed!", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse2, 1);
                    } else if (throwable instanceof EncryptionException) {
                        ErrorResponse errorResponse3 = new ErrorResponse(-1, "Encryption failed!", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse3, 1);
                    } else {
                        ErrorResponse errorResponse4 = new ErrorResponse(-100, "", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse4, 1);
                    }
                }
                return value;
            default:
                try {
                    query.log("Core_RestClient_EncryptionInterceptor", "intercept(): Will try to encrypt request ");
                    // The outgoing request is rebuilt from its parts rather than changed in place.
                    NetworkRequest2 networkRequest2 = (NetworkRequest2) ((KeyList) query.data).request;
                    query.log("Core_RestClient_EncryptionInterceptor", "intercept() : Request Body: " + networkRequest2.requestBody);
                    networkRequest2.getClass();
                    Uri uri = networkRequest2.uri;
                    HttpMethod httpMethod = networkRequest2.method;
                    // These null checks make a request without a URI or method fail early, and the
                    // catch block below turns that into an ErrorResponse.
                    uri.getClass();
                    httpMethod.getClass();
                    new LinkedHashMap<>();
                    new ArrayList<>();
                    // Headers come from AttributeMaps.copyMap and interceptors from
                    // CollectionsKt.i0, and both go into the new request built below.
                    LinkedHashMap headers = AttributeMaps.copyMap(networkRequest2.headers);
                    on6 requestBody = networkRequest2.requestBody;
                    String contentType = networkRequest2.contentType;
                    int timeOut = networkRequest2.timeOut;
                    boolean shouldLogRequest = networkRequest2.shouldLogRequest;
                    ArrayList interceptors = CollectionsKt.i0((Collection) networkRequest2.interceptors);
                    boolean shouldCloseConnection = networkRequest2.shouldCloseConnectionAfterRequest;
                    on6 bodyToEncrypt = networkRequest2.requestBody;
                    // A request with no body gets an algorithm header set to V2 and a header with
                    // the key version; a null key version throws here and ends in code -100.
                    if (bodyToEncrypt == null) {
                        headers.put("MOE-PAYLOAD-ENC-ALGO", "V2");
                        String keyVersion = this.keys.keyVersion;
                        keyVersion.getClass();
                        headers.put("MOE-PAYLOAD-ENC-KEY-VERSION", keyVersion);
                    } else {
                        new LinkedHashMap<>();
                        Lazy securityHandler = SecurityCrypto.securityHandler;
                        String encodedKey = this.keys.encodedKey;
                        CipherType cipherType2 = CipherType.AES_256_GCM;
                        byte[] decodedKey = Base64.decode(encodedKey, 0);
                        decodedKey.getClass();
                        SecurityCrypto.encryptText(cipherType2, decodedKey, bodyToEncrypt.toString());
                        throw null;
                    }
                    // A GET that carries a body is rejected with RequestException, which the catch
                    // block below handles.
                    if (httpMethod == HttpMethod.GET && requestBody != null) {
                        throw new RequestException("GET request cannot have a body.");
                    }
                    NetworkRequest2 networkRequest3 = new NetworkRequest2(httpMethod, headers, requestBody, contentType, uri, timeOut, shouldLogRequest, interceptors, shouldCloseConnection);
                    // The rebuilt request goes on with no response, so a later interceptor has to
                    // produce one.
                    value = query.proceed(new KeyList(networkRequest3, null));
                } catch (Throwable throwable) {
                    // Same exception-to-code mapping as the decrypt path: -2, -1, or -100 for
                    // anything else.
                    query.logError("Core_RestClient_EncryptionInterceptor", "intercept(): ", throwable);
                    if (throwable instanceof CryptoException) {
                        ErrorResponse errorResponse5 = new ErrorResponse(-2, "Encryption failed!", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse5, 1);
                    } else if (throwable instanceof EncryptionException) {
                        ErrorResponse errorResponse6 = new ErrorResponse(-1, "Encryption failed!", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse6, 1);
                    } else {
                        ErrorResponse errorResponse7 = new ErrorResponse(-100, "", Objects.requireNonNull(EmptyHeaders.empty));
                        value = new TradeFormDelegate(errorResponse7, 1);
                    }
                }
                return value;
        }
    }
}
