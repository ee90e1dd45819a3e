/*
 * Request type with a static handler that takes "transferId" from a JSON response body and reports
 * either the ID or an error.
 */
package unnamed;


import java.util.HashMap;

import kotlin.Unit;

public final class TransferIdResolver extends ApiRequest {

    public TransferIdResolver(String url) {
        super(url);
    }

    /**
     * Reads "transferId" from the JSON response and passes it on, or reports an error when it is missing.
     */
    public static Unit handleResponse(TransferIdResolver request, MultiActionCallback errorCallback,
            ResultHandler callback, String responseBody) {
        String transferId = null;
        HashMap map;
        Object value;
        // A null body, or one that GsonUtils returns no map for, is treated like a body without
        // the key.
        if (responseBody != null && (map = GsonUtils.fromJsonMap(responseBody)) != null) {
            value = map.getOrDefault("transferId", null);
        } else {
            value = null;
        }
        // A transferId of any type other than String, such as a number, also counts as missing.
        if (value instanceof String) {
            transferId = (String) value;
        }
        if (transferId == null) {
            ApiError error = new ApiError();
            error.message = "API response not found";
            // Exactly one of the two callbacks runs for each response; the error path passes
            // Boolean.FALSE as its second argument.
            errorCallback.invoke(error, Boolean.FALSE);
            return Unit.INSTANCE;
        }
        callback.invoke(transferId);
        return Unit.INSTANCE;
    }
}
