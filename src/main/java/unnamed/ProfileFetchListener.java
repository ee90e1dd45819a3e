package unnamed;

import com.taldaria.wazirx.models.UserProfile;

public interface ProfileFetchListener extends AccountSettingsCallback {

    void profileFetched(UserProfile body);

    void profileFetchFailed(ApiError apiError);

    default void onSuccess(UserProfile profile) {
        profileFetched(profile);
    }

    default void onFailure(PopupState error) {
        ApiError apiError = new ApiError(error.code, error.message);
        apiError.title = error.title;
        profileFetchFailed(apiError);
    }
}
