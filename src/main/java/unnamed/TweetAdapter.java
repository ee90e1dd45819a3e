/*
 * Binds a list of tweet items to cards in a RecyclerView. onCreateViewHolder inflates the card
 * layout and collects its child views into a TweetCardBinding. onBindViewHolder fills those views
 * from the item at the given position, makes links in the HTML text clickable, attaches a click
 * listener and sizes the card from the screen width. A null items list counts as empty.
 */
package unnamed;

import android.graphics.Point;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TweetAdapter extends RecyclerView.Adapter {
    /**
     * Passed to each TweetViewHolder that onCreateViewHolder creates.
     */
    public int startPadding;
    public ArrayList<DashboardItemBase.DashboardItemTweets.TweetItem> items;

    @Override
    public int getItemCount() {
        List<DashboardItemBase.DashboardItemTweets.TweetItem> tweets = items;
        return tweets != null ? tweets.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TweetViewHolder viewHolder = (TweetViewHolder) holder;
        viewHolder.getClass();
        ArrayList<DashboardItemBase.DashboardItemTweets.TweetItem> tweets = items;
        if (tweets != null) {
            // getOrNull returns null for a position past the end of the list, so a stale position
            // binds nothing instead of throwing.
            DashboardItemBase.DashboardItemTweets.TweetItem tweetItem = CollectionsKt.getOrNull(tweets, position);
            if (tweetItem != null) {
                // Counts the whole list, not just this item, to choose the card width further
                // down.
                int itemCount = getItemCount();
                TweetCardBinding binding = viewHolder.binding;
                String profileImage = tweetItem.getProfileImage();
                if (profileImage != null) {
                    ImageLoader.load(binding.profileImage, profileImage, null);
                } else {
                    // Clearing the drawable stops a recycled card from showing the previous
                    // tweet's avatar.
                    binding.profileImage.setImageDrawable(null);
                }
                binding.profileName.setText(tweetItem.getName());
                binding.profileHandle.setText(tweetItem.getHandle());
                // INVISIBLE rather than GONE keeps the icon's space, so the views around it do not
                // shift.
                binding.verifiedIcon.setVisibility(tweetItem.isVerified() ? View.VISIBLE : View.INVISIBLE);
                String text = tweetItem.getText();
                TextView tweetText = binding.tweetText;
                ConstraintLayout cardRoot = binding.root;
                if (text != null) {
                    CharSequence parsedHtml = Html.fromHtml(text);
                    parsedHtml.getClass();
                    // drop trailing line breaks left by the HTML conversion
                    while (parsedHtml.length() > 0 && parsedHtml.charAt(parsedHtml.length() - 1) == '\n') {
                        parsedHtml = parsedHtml.subSequence(0, parsedHtml.length() - 1);
                    }
                    tweetText.setText(parsedHtml);
                    // LinkMovementMethod makes the links inside the parsed HTML respond to taps.
                    tweetText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Setting empty text clears any text left over from a recycled card.
                    tweetText.setText("");
                }
                TweetClickListener clickListener = new TweetClickListener(tweetItem, viewHolder);
                // A single card takes the full usable width, and with several cards each takes
                // 90%. For example, a screen width of 1080 and a cardMargin of 16 give (1080 - 32)
                // * 0.9 = 943.2, which is truncated to 943 pixels.
                float widthFactor = itemCount == 1 ? 1.0f : 0.9f;
                // getSize fills the point with the display size in pixels; only the width is used.
                Display defaultDisplay = ((WindowManager) cardRoot.getContext().getSystemService("window")).getDefaultDisplay();
                Point point = new Point(0, 0);
                defaultDisplay.getSize(point);
                int screenWidth = point.x;
                int cardMargin = viewHolder.cardMargin;
                cardRoot.setOnClickListener(clickListener);
                cardRoot.getLayoutParams().width = (int) ((screenWidth - cardMargin * 2) * widthFactor);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each id is stored in missingId before its lookup, so the error names the first view that is
        // missing.
        View inflateView = CommonUtils2.inflateView(parent, R.layout.view_dashboard_tweet_card, parent, false);
        int missingId = R.id.profile_handle;
        TextView profileHandle = (TextView) ViewFinder.find(inflateView, R.id.profile_handle);
        if (profileHandle != null) {
            missingId = R.id.profile_image;
            RoundedCornerImageView profileImage = (RoundedCornerImageView) ViewFinder.find(inflateView, R.id.profile_image);
            if (profileImage != null) {
                missingId = R.id.profile_name;
                TextView profileName = (TextView) ViewFinder.find(inflateView, R.id.profile_name);
                if (profileName != null) {
                    missingId = R.id.profile_verified_icon;
                    ImageView verifiedIcon = (ImageView) ViewFinder.find(inflateView, R.id.profile_verified_icon);
                    if (verifiedIcon != null) {
                        missingId = R.id.tweet_text;
                        TextView tweetText = (TextView) ViewFinder.find(inflateView, R.id.tweet_text);
                        if (tweetText != null) {
                            TweetCardBinding binding = new TweetCardBinding((ConstraintLayout) inflateView, profileHandle, profileImage, profileName, verifiedIcon, tweetText);
                            return new TweetViewHolder(binding, this.startPadding);
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails: the error is reported and null is returned in place of a
        // view holder.
        String resourceName = inflateView.getResources().getResourceName(missingId);
        ErrorReporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}
