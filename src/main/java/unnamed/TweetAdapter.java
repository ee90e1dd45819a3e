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

/**
 * Shows tweet cards from tweets; a null list gives zero items.
 */
public final class TweetAdapter extends RecyclerView.Adapter {
    public int startPadding;
    public ArrayList<DashboardItemBase.DashboardItemTweets.TweetItem> items;

    @Override
    public int getItemCount() {
        List<DashboardItemBase.DashboardItemTweets.TweetItem> list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TweetViewHolder viewHolder = (TweetViewHolder) holder;
        viewHolder.getClass();
        ArrayList<DashboardItemBase.DashboardItemTweets.TweetItem> arrayList = items;
        if (arrayList != null) {
            // Position lookup that yields null instead of throwing; a null list or item leaves the
            // holder untouched.
            DashboardItemBase.DashboardItemTweets.TweetItem tweetItem = CollectionsKt.getOrNull(arrayList, i);
            if (tweetItem != null) {
                int itemCount = getItemCount();
                TweetCardBinding statusBinding = viewHolder.binding;
                String profileImage = tweetItem.getProfileImage();
                if (profileImage != null) {
                    ImageLoader.load(statusBinding.profileImage, profileImage, null);
                } else {
                    statusBinding.profileImage.setImageDrawable(null);
                }
                statusBinding.profileName.setText(tweetItem.getName());
                statusBinding.profileHandle.setText(tweetItem.getHandle());
                statusBinding.verifiedIcon.setVisibility(tweetItem.isVerified() ? View.VISIBLE : View.INVISIBLE);
                String text = tweetItem.getText();
                TextView textView = statusBinding.tweetText;
                ConstraintLayout constraintLayout = statusBinding.root;
                if (text != null) {
                    CharSequence parsedHtml = Html.fromHtml(text);
                    parsedHtml.getClass();
                    // drop trailing line breaks left by the HTML conversion
                    while (parsedHtml.length() > 0 && parsedHtml.charAt(parsedHtml.length() - 1) == '\n') {
                        parsedHtml = parsedHtml.subSequence(0, parsedHtml.length() - 1);
                    }
                    textView.setText(parsedHtml);
                    // Makes links in the parsed HTML respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Cleared so a recycled holder does not show a previous tweet's text.
                    textView.setText("");
                }
                TweetClickListener clickListener = new TweetClickListener(tweetItem, viewHolder);
                // A single card takes the full available width; with more cards each takes 90%.
                float f = itemCount == 1 ? 1.0f : 0.9f;
                // Measures the whole display, not the parent RecyclerView.
                Display defaultDisplay = ((WindowManager) constraintLayout.getContext().getSystemService("window")).getDefaultDisplay();
                Point point = new Point(0, 0);
                defaultDisplay.getSize(point);
                int i2 = point.x;
                int i3 = viewHolder.cardMargin;
                constraintLayout.setOnClickListener(clickListener);
                // Width = (screen width − 2 × margin) × factor; e.g. 1080 px, margin 24, two items
                // gives (1080 − 48) × 0.9 = 928.
                constraintLayout.getLayoutParams().width = (int) ((i2 - i3 * 2) * f);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each id is stored in i2 before its lookup, so the error names the first view that is
        // missing.
        View inflateView = CommonUtils2.inflateView(viewGroup, R.layout.view_dashboard_tweet_card, viewGroup, false);
        int i2 = R.id.profile_handle;
        TextView textView = (TextView) ViewFinder.find(inflateView, R.id.profile_handle);
        if (textView != null) {
            i2 = R.id.profile_image;
            RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewFinder.find(inflateView, R.id.profile_image);
            if (roundedCornerImageView != null) {
                i2 = R.id.profile_name;
                TextView textView2 = (TextView) ViewFinder.find(inflateView, R.id.profile_name);
                if (textView2 != null) {
                    i2 = R.id.profile_verified_icon;
                    ImageView imageView = (ImageView) ViewFinder.find(inflateView, R.id.profile_verified_icon);
                    if (imageView != null) {
                        i2 = R.id.tweet_text;
                        TextView textView3 = (TextView) ViewFinder.find(inflateView, R.id.tweet_text);
                        if (textView3 != null) {
                            TweetCardBinding statusBinding = new TweetCardBinding((ConstraintLayout) inflateView, textView, roundedCornerImageView, textView2, imageView, textView3);
                            return new TweetViewHolder(statusBinding, this.startPadding);
                        }
                    }
                }
            }
        }
        String resourceName = inflateView.getResources().getResourceName(i2);
        ErrorReporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}
