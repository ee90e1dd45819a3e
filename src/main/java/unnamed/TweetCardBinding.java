/*
 * Binds a dashboard tweet card's layout to typed fields. inflate builds the card and passes it to
 * bind, which checks the five children in a fixed order: handle, image, name, verified icon, tweet
 * text. It creates the binding only when every one is present. Unlike the provider rows there is
 * no separate container field; root alone is the card's ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import com.taldaria.wazirx.R;

/** A dashboard tweet card: profile image, name, handle, verified badge and the tweet's text. */
public final class TweetCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView profileHandle;
    public final RoundedCornerImageView profileImage;
    public final TextView profileName;
    public final ImageView verifiedIcon;
    public final TextView tweetText;

    public TweetCardBinding(ConstraintLayout root, TextView profileHandle, RoundedCornerImageView profileImage, TextView profileName, ImageView verifiedIcon, TextView tweetText) {
        this.root = root;
        this.profileHandle = profileHandle;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.verifiedIcon = verifiedIcon;
        this.tweetText = tweetText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TweetCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TweetCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the card take layout params from it. Attaching is done by the
        // addView below instead, so bind receives the card view itself.
        View view = inflater.inflate(R.layout.view_dashboard_tweet_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TweetCardBinding bind(View view) {
        // id always tracks the last id tried, so the exception names the first absent view. If the
        // verified icon is missing, for example, the message shows profile_verified_icon, and the
        // tweet text is never looked up.
        int id = R.id.profile_handle;
        TextView profileHandle = view.findViewById(id);
        if (profileHandle != null) {
            id = R.id.profile_image;
            RoundedCornerImageView profileImage = view.findViewById(id);
            if (profileImage != null) {
                id = R.id.profile_name;
                TextView profileName = view.findViewById(id);
                if (profileName != null) {
                    id = R.id.profile_verified_icon;
                    ImageView verifiedIcon = view.findViewById(id);
                    if (verifiedIcon != null) {
                        id = R.id.tweet_text;
                        TextView tweetText = view.findViewById(id);
                        if (tweetText != null) {
                            // The root cast assumes the card layout's top view is a
                            // ConstraintLayout; any other root type fails here with a
                            // ClassCastException.
                            return new TweetCardBinding((ConstraintLayout) view, profileHandle, profileImage, profileName, verifiedIcon, tweetText);
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, because every full match has already
        // returned above.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
