/*
 * Keeps the tweet item and its holder so that the action is read from the item when the card is
 * tapped, not when the listener is created.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

/** A tap on a dashboard tweet card runs the tweet's action, if it has one. */
public final class TweetClickListener implements View.OnClickListener {
    public final DashboardItemBase.DashboardItemTweets.TweetItem tweetItem;
    public final TweetViewHolder holder;

    public TweetClickListener(DashboardItemBase.DashboardItemTweets.TweetItem tweetItem, TweetViewHolder holder) {
        this.tweetItem = tweetItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BaseAction<?> action = tweetItem.getAction();
        if (action != null) {
            // The context comes from the card's itemView at the moment of the click; the last two
            // arguments are always passed as null.
            action.trigger(holder.itemView.getContext(), null, null);
        }
    }
}
