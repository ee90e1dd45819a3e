package unnamed;

import com.taldaria.wazirx.models.UserProfile;

public interface ProfileFetchListener {

    void profileFetched(UserProfile body);

    void profileFetchFailed(ApiError apiError);

}
