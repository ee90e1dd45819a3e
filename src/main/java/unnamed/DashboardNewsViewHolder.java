/*
 * Shows a news card in a dashboard list. The constructor gives a RecyclerView in the binding a
 * vertical layout manager and a single NewsAdapter. bind hands the item's news list to that
 * adapter and fills the header, and bindColors and bindViewAll apply theme colors, text styles and
 * the view-all text. By the casts and texts used, rootLayout holds the title, fundsCurrencyTitle
 * the subtitle, walletItemSeparator the info button, fundsArrowIcon the icon and walletContainer
 * the view-all link.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;

import kotlin.Lazy;

public final class DashboardNewsViewHolder extends DashboardViewHolder {
    public final WalletRecoveryTokenBinding binding;
    public final NewsAdapter adapter;

    public DashboardNewsViewHolder(WalletRecoveryTokenBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;

        itemView.getContext();
        // Orientation 1 is vertical, and false keeps items in normal order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), 1, false);

        RecyclerView recyclerView = (RecyclerView) binding.fundsCurrencyAmount;
        recyclerView.setLayoutManager(layoutManager);

        // One adapter is made per holder and reused; bind only swaps its list.
        this.adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Colors are resolved from the item view's context on each call: primary for the title,
     * secondary for the subtitle and info button, brand for the view-all link.
     */
    @Override
    public final void bindColors() {
        Context context = itemView.getContext();

        WalletRecoveryTokenBinding binding = this.binding;
        ((TextView) binding.rootLayout).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        binding.fundsCurrencyTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        ((TextViewPlus) binding.walletItemSeparator).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        ((TextView) binding.walletContainer).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));

        ((TextView) binding.rootLayout).setTextAppearance(R.style.heading_6_semi_bold);
        // Only three views get a text appearance; the info button keeps its existing style.
        binding.fundsCurrencyTitle.setTextAppearance(R.style.small_regular);
        ((TextView) binding.walletContainer).setTextAppearance(R.style.small_medium);
    }

    /**
     * Sets only the link's text; its visibility and click listener are set in bind.
     */
    @Override
    public final void bindViewAll() {
        ((TextView) this.binding.walletContainer).setText(this.itemView.getContext().getString(R.string.dashboard_news_view_all));
    }

    @Override
    public final void bind(DashboardItemBase item) {
        // Items of any other type return at once, leaving whatever an earlier bind showed.
        DashboardItemBase.DashboardItemNews news =
                item instanceof DashboardItemBase.DashboardItemNews ? (DashboardItemBase.DashboardItemNews) item : null;
        if (news == null) return;

        // This list also drives the view-all link, which is shown only for more than five items: 6
        // items show it, 5 hide it.
        ArrayList<DashboardItemBase.DashboardItemNews.NewsItem> newsItems = news.getItems();
        // A null list also returns before any view changes.
        if (newsItems == null) return;

        NewsAdapter adapter = this.adapter;
        if (adapter != null) {
            // The adapter keeps a reference to the item's own list rather than a copy, and
            // notifyDataSetChanged redraws every row.
            adapter.newsItems = newsItems;
            adapter.notifyDataSetChanged();
        }

        WalletRecoveryTokenBinding binding = this.binding;

        String title = item.getTitle();
        // Each optional part is set to GONE when absent, so a reused holder doesn't keep the
        // previous item's values.
        if (title != null) {
            ((TextView) binding.rootLayout).setText(title);
            ((TextView) binding.rootLayout).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.rootLayout).setVisibility(View.GONE);
        }

        String subtitle = item.getSubtitle();
        if (subtitle != null) {
            binding.fundsCurrencyTitle.setText(subtitle);
            binding.fundsCurrencyTitle.setVisibility(View.VISIBLE);
        } else {
            binding.fundsCurrencyTitle.setVisibility(View.GONE);
        }

        BaseAction infoAction = item.getInfoAction();
        // A new click listener replaces the previous item's listener on every bind.
        if (infoAction != null) {
            ((TextViewPlus) binding.walletItemSeparator).setOnClickListener(new ActionTriggerClickListener(infoAction));
            ((TextViewPlus) binding.walletItemSeparator).setVisibility(View.VISIBLE);
        } else {
            ((TextViewPlus) binding.walletItemSeparator).setVisibility(View.GONE);
        }

        String iconUrl = item.getIconUrl();
        if (iconUrl != null) {
            ImageView imageView = (ImageView) binding.fundsArrowIcon;
            Context context = itemView.getContext();
            int color;
            // Without a context, the tint passed to ImageLoader is 0.
            if (context == null) {
                color = 0;
            } else {
                Resources.Theme theme = context.getTheme();
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                // The tint comes from the brand_text_primary attribute, looked up with the theme
                // resource id held by ServiceLocator.
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.brand_text_primary}, 0, 0);
            }
            ImageLoader.load(imageView, iconUrl, color, null);
            ((ImageView) binding.fundsArrowIcon).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.fundsArrowIcon).setVisibility(View.GONE);
        }

        ((TextView) binding.walletContainer).setVisibility(
                (5 < newsItems.size()) ? View.VISIBLE : View.GONE
        );
        ((TextView) binding.walletContainer).setOnClickListener(new NewsCardClickListener(this, item));
    }
}
