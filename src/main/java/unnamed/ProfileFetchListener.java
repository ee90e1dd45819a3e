package unnamed;

import com.taldaria.wazirx.models.UserProfile;

public interface ProfileFetchListener extends AccountSettingsCallback {

    void profileFetched(UserProfile body);

    /**
     * Implementations take the failure either as an ApiError or as a PopupState: each form passes
     * to the other by default, so an implementation overrides exactly one of the two.
     */
    default void profileFetchFailed(ApiError apiError) {
        profileFetchFailed(apiError.toPopupState());
    }

    default void profileFetchFailed(PopupState error) {
        ApiError apiError = new ApiError(error.code, error.message);
        apiError.title = error.title;
        profileFetchFailed(apiError);
    }

    default void onSuccess(UserProfile profile) {
        profileFetched(profile);
    }

    default void onFailure(PopupState error) {
        profileFetchFailed(error);
    }
}
