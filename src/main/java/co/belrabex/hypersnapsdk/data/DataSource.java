package co.belrabex.hypersnapsdk.data;

import co.belrabex.hypersnapsdk.model.BaseResponse;

/** The SDK's server calls report through these. */
public interface DataSource {

    /** One API call's outcome: an answer, no network, or an error with its code and message. */
    interface NetworkCallback {
        void onSuccess(BaseResponse response);

        void onNetworkFailure();

        void onFailure(int errorCode, String errorMessage);
    }
}
