/*
 * Shows up to five news items in a RecyclerView. onCreateViewHolder inflates the row layout and
 * finds each required child by ID. onBindViewHolder fills one row with a thumbnail, title, source
 * and relative publish time. It also sets a separator that appears only when both source and time
 * exist, a trending or new tag tinted from the theme, and a top margin on every row but the first.
 * The newsItems list is set from outside and may be null, in which case the list shows nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NewsAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, assigned from outside; null is treated as empty.
     */
    public ArrayList newsItems;

    @Override
    public final int getItemCount() {
        List list = this.newsItems;
        // Caps the display at five rows, so items past index four are never bound. Example: 8
        // items give 5, 3 give 3, null gives 0.
        return Math.min(list != null ? list.size() : 0, 5);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsRowHolder itemViewHolder = (NewsRowHolder) holder;
        itemViewHolder.getClass();
        ArrayList arrayList = this.newsItems;
        if (arrayList != null) {
            // getOrNull yields null for an out-of-range position, so the row is left unbound
            // instead of throwing.
            DashboardItemBase.DashboardItemNews.NewsItem newsItem = (DashboardItemBase.DashboardItemNews.NewsItem) CollectionsKt.getOrNull(arrayList, position);
            if (newsItem != null) {
                String image = newsItem.getImage();
                NewsRowBinding newsRowBinding = itemViewHolder.binding;
                // The thumbnail is hidden when the item has no image, so a recycled row does not
                // keep showing an earlier picture.
                if (image != null) {
                    ImageLoader.load(newsRowBinding.thumbnail, image, null);
                    newsRowBinding.thumbnail.setVisibility(View.VISIBLE);
                } else {
                    newsRowBinding.thumbnail.setVisibility(View.GONE);
                }
                TextView titleView = newsRowBinding.title;
                ImageView newIcon = newsRowBinding.newIcon;
                final View newTag = newsRowBinding.newTag;
                View separator = newsRowBinding.separator;
                final View rootView = newsRowBinding.root;
                TextView updatedAtView = newsRowBinding.updatedAt;
                TextView newLabel = newsRowBinding.newLabel;
                titleView.setText(newsItem.getTitle());
                TextView sourceView = newsRowBinding.source;
                String source = newsItem.getSource();
                if (source == null) {
                    // A missing source is shown as an empty string.
                    source = "";
                }
                sourceView.setText(source);
                Date publishedAt = newsItem.getPublishedAt();
                // With no publish date the time text is empty, which also keeps the separator
                // hidden below.
                String timeAgo = publishedAt != null ? DateUtils2.timeAgo(publishedAt) : "";
                updatedAtView.setText(timeAgo);
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                // A fresh listener carrying this item and holder is set on every bind, so a click
                // always refers to the item currently shown.
                rootView.setOnClickListener(new NewsItemClickListener(newsItem, itemViewHolder));
                ViewGroup.LayoutParams layoutParams = updatedAtView.getLayoutParams();
                // Only ConstraintLayout params get the start-margin change below; any other param
                // type skips it.
                ConstraintLayout.LayoutParams constraintLayoutParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                String rawSource = newsItem.getSource();
                // The separator and a 5 dp start margin on the time text appear only when both the
                // source and the time text are non-empty. Otherwise the margin is reset to 0 so a
                // recycled row does not keep it. Example: at density 2.0 the margin is 10 px.
                if (rawSource != null && rawSource.length() > 0 && timeAgo.length() > 0) {
                    separator.setVisibility(View.VISIBLE);
                    if (constraintLayoutParams != null) {
                        constraintLayoutParams.setMarginStart((int) (5.0f * StringUtils2.getDisplayMetrics(itemViewHolder.itemView).density));
                    }
                } else {
                    separator.setVisibility(View.GONE);
                    if (constraintLayoutParams != null) {
                        constraintLayoutParams.setMarginStart(0);
                    }
                }
                // Trending is checked first, so an item that is both trending and new shows the
                // trending label, fire icon and attention color.
                if (newsItem.getTrending()) {
                    newTag.setVisibility(View.VISIBLE);
                    newLabel.setText(itemViewHolder.itemView.getContext().getString(R.string.dashboard_tag_trending_label));
                    Context context = itemViewHolder.itemView.getContext();
                    // The color comes from the theme attribute under the service locator's current
                    // theme; with no context it falls back to 0.
                    newLabel.setTextColor(context != null ? CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.attention_text_primary}, 0, 0) : 0);
                    Context context2 = itemViewHolder.itemView.getContext();
                    ImageLoader.loadIcon(newIcon, "home_trending_fire", context2 != null ? CommonUtils2.getThemeColor(context2.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.attention_text_primary}, 0, 0) : 0, null);
                } else if (newsItem.isNew()) {
                    newTag.setVisibility(View.VISIBLE);
                    Context context3 = itemViewHolder.itemView.getContext();
                    newLabel.setTextColor(context3 != null ? CommonUtils2.getThemeColor(context3.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.success_text_primary}, 0, 0) : 0);
                    newLabel.setText(itemViewHolder.itemView.getContext().getString(R.string.dashboard_tag_new_label));
                    Context context4 = itemViewHolder.itemView.getContext();
                    ImageLoader.loadIcon(newIcon, "home_new_star", context4 != null ? CommonUtils2.getThemeColor(context4.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.success_text_primary}, 0, 0) : 0, null);
                } else {
                    // An item that is neither trending nor new hides the whole tag.
                    newTag.setVisibility(View.GONE);
                }
                // Setting the params again makes the view apply the margin change made above.
                updatedAtView.setLayoutParams(constraintLayoutParams);
                ViewGroup.LayoutParams rootLayoutParams = rootView.getLayoutParams();
                if (rootLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) rootLayoutParams;
                }
                if (marginLayoutParams != null) {
                    // Adapter position 0 gets no top margin and every later row gets 16 dp.
                    // Example: at density 3.0 that is 48 px.
                    marginLayoutParams.topMargin = itemViewHolder.getBindingAdapterPosition() != 0 ? (int) (16.0f * StringUtils2.getDisplayMetrics(itemViewHolder.itemView).density) : 0;
                }
                rootView.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; the parent only supplies layout params.
        View view = CommonUtils2.inflateView(parent, R.layout.view_dashboard_news_row, parent, false);
        // missingId tracks the ID being looked up, so a failed lookup reports the view it was
        // searching for.
        int missingId = R.id.news_new_icon;
        ImageView newIcon = (ImageView) ViewFinder.find(view, R.id.news_new_icon);
        if (newIcon != null) {
            missingId = R.id.news_new_label;
            TextView newLabel = (TextView) ViewFinder.find(view, R.id.news_new_label);
            if (newLabel != null) {
                missingId = R.id.news_new_tag;
                ConstraintLayout newTag = (ConstraintLayout) ViewFinder.find(view, R.id.news_new_tag);
                if (newTag != null) {
                    missingId = R.id.news_source;
                    TextView sourceView = (TextView) ViewFinder.find(view, R.id.news_source);
                    if (sourceView != null) {
                        missingId = R.id.news_source_separator;
                        TextView separator = (TextView) ViewFinder.find(view, R.id.news_source_separator);
                        if (separator != null) {
                            missingId = R.id.news_thumbnail;
                            RoundedCornerImageView thumbnail = (RoundedCornerImageView) ViewFinder.find(view, R.id.news_thumbnail);
                            if (thumbnail != null) {
                                missingId = R.id.news_title;
                                TextView titleView = (TextView) ViewFinder.find(view, R.id.news_title);
                                if (titleView != null) {
                                    missingId = R.id.news_updated_at;
                                    TextView updatedAtView = (TextView) ViewFinder.find(view, R.id.news_updated_at);
                                    if (updatedAtView != null) {
                                        return new NewsRowHolder(new NewsRowBinding((ConstraintLayout) view, newIcon, newLabel, newTag, sourceView, separator, thumbnail, titleView, updatedAtView, 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent; the report names the resource of the
        // first missing ID.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
