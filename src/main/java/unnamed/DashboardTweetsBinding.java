/*
 * Holds the tweets card's root and its four child views. inflate inflates without attaching, adds
 * the view to the parent only when asked, and passes it to bind, which looks each child up by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of layout view_dashboard_tweets (the dashboard's tweets card): header texts, info icon, tweet list. */
public final class DashboardTweetsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextViewPlus infoView;
    public final RecyclerView tweetsList;

    public DashboardTweetsBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextViewPlus infoView,
            RecyclerView tweetsList) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.tweetsList = tweetsList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static DashboardTweetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned for binding. Attaching, when
        // asked, is done by addView.
        View view = inflater.inflate(R.layout.view_dashboard_tweets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No id is checked here: a child absent from the layout leaves its field null, and a root that
     * is not a ConstraintLayout throws ClassCastException.
     */
    public static DashboardTweetsBinding bind(View view) {
        return new DashboardTweetsBinding((ConstraintLayout) view, view.findViewById(R.id.title_view),
                view.findViewById(R.id.subtitle_view), view.findViewById(R.id.info_view), view.findViewById(R.id.tweets_list));
    }
}
