package unnamed;

/** Receives the failure of a web service call: as the API error, or as the popup that tells it. */
public interface WebServiceCallback {
    default void onError(PopupState error) {
    }

    default void onFailure(ApiError error) {
        onError(error.toPopupState());
    }
}
