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
    public ArrayList newsItems;

    @Override
    public final int getItemCount() {
        List list = this.newsItems;
        return Math.min(list != null ? list.size() : 0, 5);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsRowHolder itemViewHolder = (NewsRowHolder) holder;
        itemViewHolder.getClass();
        ArrayList arrayList = this.newsItems;
        if (arrayList != null) {
            DashboardItemBase.DashboardItemNews.NewsItem newsItem = (DashboardItemBase.DashboardItemNews.NewsItem) CollectionsKt.getOrNull(arrayList, position);
            if (newsItem != null) {
                String image = newsItem.getImage();
                NewsRowBinding newsRowBinding = itemViewHolder.binding;
                if (image != null) {
                    ImageLoader.load(newsRowBinding.thumbnail, image, null);
                    newsRowBinding.thumbnail.setVisibility(View.VISIBLE);
                } else {
                    newsRowBinding.thumbnail.setVisibility(View.GONE);
                }
                TextView textView = newsRowBinding.title;
                ImageView imageView = newsRowBinding.newIcon;
                final View view = newsRowBinding.newTag;
                View view2 = newsRowBinding.separator;
                final View view3 = newsRowBinding.root;
                TextView textView2 = newsRowBinding.updatedAt;
                TextView textView3 = newsRowBinding.newLabel;
                textView.setText(newsItem.getTitle());
                TextView textView4 = newsRowBinding.source;
                String source = newsItem.getSource();
                if (source == null) {
                    source = "";
                }
                textView4.setText(source);
                Date publishedAt = newsItem.getPublishedAt();
                String timeAgo = publishedAt != null ? DateUtils2.timeAgo(publishedAt) : "";
                textView2.setText(timeAgo);
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                view3.setOnClickListener(new NewsItemClickListener(newsItem, itemViewHolder));
                ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
                ConstraintLayout.LayoutParams constraintLayoutParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                String source2 = newsItem.getSource();
                if (source2 != null && source2.length() > 0 && timeAgo.length() > 0) {
                    view2.setVisibility(View.VISIBLE);
                    if (constraintLayoutParams != null) {
                        constraintLayoutParams.setMarginStart((int) (5.0f * StringUtils2.getDisplayMetrics(itemViewHolder.itemView).density));
                    }
                } else {
                    view2.setVisibility(View.GONE);
                    if (constraintLayoutParams != null) {
                        constraintLayoutParams.setMarginStart(0);
                    }
                }
                if (newsItem.getTrending()) {
                    view.setVisibility(View.VISIBLE);
                    textView3.setText(itemViewHolder.itemView.getContext().getString(R.string.dashboard_tag_trending_label));
                    Context context = itemViewHolder.itemView.getContext();
                    textView3.setTextColor(context != null ? CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.attention_text_primary}, 0, 0) : 0);
                    Context context2 = itemViewHolder.itemView.getContext();
                    ImageLoader.loadIcon(imageView, "home_trending_fire", context2 != null ? CommonUtils2.getThemeColor(context2.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.attention_text_primary}, 0, 0) : 0, null);
                } else if (newsItem.isNew()) {
                    view.setVisibility(View.VISIBLE);
                    Context context3 = itemViewHolder.itemView.getContext();
                    textView3.setTextColor(context3 != null ? CommonUtils2.getThemeColor(context3.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.success_text_primary}, 0, 0) : 0);
                    textView3.setText(itemViewHolder.itemView.getContext().getString(R.string.dashboard_tag_new_label));
                    Context context4 = itemViewHolder.itemView.getContext();
                    ImageLoader.loadIcon(imageView, "home_new_star", context4 != null ? CommonUtils2.getThemeColor(context4.getTheme(), ServiceLocator.current().themeResId, new int[]{R.attr.success_text_primary}, 0, 0) : 0, null);
                } else {
                    view.setVisibility(View.GONE);
                }
                textView2.setLayoutParams(constraintLayoutParams);
                ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.topMargin = itemViewHolder.getBindingAdapterPosition() != 0 ? (int) (16.0f * StringUtils2.getDisplayMetrics(itemViewHolder.itemView).density) : 0;
                }
                view3.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = CommonUtils2.inflateView(viewGroup, R.layout.view_dashboard_news_row, viewGroup, false);
        int missingId = R.id.news_new_icon;
        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.news_new_icon);
        if (imageView != null) {
            missingId = R.id.news_new_label;
            TextView textView = (TextView) ViewFinder.find(view, R.id.news_new_label);
            if (textView != null) {
                missingId = R.id.news_new_tag;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(view, R.id.news_new_tag);
                if (constraintLayout != null) {
                    missingId = R.id.news_source;
                    TextView textView2 = (TextView) ViewFinder.find(view, R.id.news_source);
                    if (textView2 != null) {
                        missingId = R.id.news_source_separator;
                        TextView textView3 = (TextView) ViewFinder.find(view, R.id.news_source_separator);
                        if (textView3 != null) {
                            missingId = R.id.news_thumbnail;
                            RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewFinder.find(view, R.id.news_thumbnail);
                            if (roundedCornerImageView != null) {
                                missingId = R.id.news_title;
                                TextView textView4 = (TextView) ViewFinder.find(view, R.id.news_title);
                                if (textView4 != null) {
                                    missingId = R.id.news_updated_at;
                                    TextView textView5 = (TextView) ViewFinder.find(view, R.id.news_updated_at);
                                    if (textView5 != null) {
                                        return new NewsRowHolder(new NewsRowBinding((ConstraintLayout) view, imageView, textView, constraintLayout, textView2, textView3, roundedCornerImageView, textView4, textView5, 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
