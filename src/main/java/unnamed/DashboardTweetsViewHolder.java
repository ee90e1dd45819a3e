/*
 * Binds a dashboard tweets card: a horizontal RecyclerView of tweets plus an optional title,
 * subtitle and info button. The constructor wires the list once, applyTheme sets colors and text
 * styles from the current theme, and bind pushes each item's tweets into the shared adapter and
 * toggles the header views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

import java.util.ArrayList;

public final class DashboardTweetsViewHolder extends DashboardViewHolder {

    public final TweetAdapter tweetAdapter;

    public final DashboardTweetsBinding binding;

    public DashboardTweetsViewHolder(DashboardTweetsBinding viewBinding) {
        super(viewBinding.root);
        this.binding = viewBinding;
        itemView.getContext();
        // Orientation 0 is horizontal and false keeps items in normal order, so tweets scroll
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), 0, false);
        RecyclerView recyclerView = viewBinding.tweetsList;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 5));
        TweetAdapter adapter = new TweetAdapter();
        // The adapter copies the list's start padding once at construction; a later padding change
        // on the list is not seen by the adapter.
        adapter.startPadding = recyclerView.getPaddingStart();
        this.tweetAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void applyTheme() {
        Context context = this.itemView.getContext();
        DashboardTweetsBinding dashboardTweetsBinding = this.binding;
        dashboardTweetsBinding.titleView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary));
        dashboardTweetsBinding.infoView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary));
        dashboardTweetsBinding.subtitleView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary));
        dashboardTweetsBinding.titleView.setTextAppearance(R.style.heading_6_semi_bold);
        dashboardTweetsBinding.subtitleView.setTextAppearance(R.style.small_regular);
    }

    @Override
    public final void bind(DashboardItemBase item) {
        ArrayList list = null;
        TweetAdapter tweetAdapter = this.tweetAdapter;
        if (tweetAdapter != null) {
            // An item of any other type gives the adapter a null list, replacing whatever an
            // earlier bind put there.
            DashboardItemBase.DashboardItemTweets dashboardItemTweets = item instanceof DashboardItemBase.DashboardItemTweets ? (DashboardItemBase.DashboardItemTweets) item : null;
            if (dashboardItemTweets != null) {
                list = dashboardItemTweets.getItems();
            }
            tweetAdapter.items = list;
            // notifyDataSetChanged redraws the whole list, since no per-item difference is
            // computed.
            tweetAdapter.notifyDataSetChanged();
        }
        String title = item.getTitle();
        DashboardTweetsBinding dashboardTweetsBinding = this.binding;
        // Each header view gets its visibility set in both branches, so a recycled holder never
        // keeps visibility from a previous item.
        if (title != null) {
            dashboardTweetsBinding.titleView.setText(title);
            dashboardTweetsBinding.titleView.setVisibility(View.VISIBLE);
        } else {
            dashboardTweetsBinding.titleView.setVisibility(View.GONE);
        }
        String subtitle = item.getSubtitle();
        if (subtitle != null) {
            dashboardTweetsBinding.subtitleView.setText(subtitle);
            dashboardTweetsBinding.subtitleView.setVisibility(View.VISIBLE);
        } else {
            dashboardTweetsBinding.subtitleView.setVisibility(View.GONE);
        }
        BaseAction infoAction = item.getInfoAction();
        // The info button is shown only when there is an action, and its listener is replaced on
        // every such bind; a hidden button keeps its old listener but is GONE and receives no
        // clicks.
        if (infoAction != null) {
            dashboardTweetsBinding.infoView.setOnClickListener(new ActionTriggerClickListener(infoAction));
            dashboardTweetsBinding.infoView.setVisibility(View.VISIBLE);
            return;
        }
        dashboardTweetsBinding.infoView.setVisibility(View.GONE);
    }
}
