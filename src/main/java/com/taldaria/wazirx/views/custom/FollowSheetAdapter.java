/*
 * Shows a list of FollowUs entries as styled buttons in a RecyclerView and passes the tapped
 * entry's link to a listener. The list is fixed at construction. Each row holder binds its views
 * once. On every bind it tints and labels its button from the entry, logs the entry's tracking
 * event, and installs a click handler that reads the listener at tap time.
 */
package com.taldaria.wazirx.views.custom;

import unnamed.BaseViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.FollowUs;

import analytics.AnalyticsTracker;

import unnamed.ButtonStyler;
import unnamed.ColorResolver;

import java.util.List;

public class FollowSheetAdapter extends RecyclerView.Adapter {

    /**
     * This is a raw list, and onBindViewHolder casts each element to FollowUs, so any other
     * element type fails at bind time.
     */
    List items;
    OnLinkSelectedListener listener;

    public void setListener(OnLinkSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLinkSelectedListener {
        void onLinkSelected(String link);
    }

    public FollowSheetAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((FollowSheetAdapter.NetworkViewHolder) holder).bind((FollowUs) items.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558631 , viewGroup, false);
        return new NetworkViewHolder(view);
    }

    public class NetworkViewHolder extends BaseViewHolder {

        @BindView(2131364002)
        View bgView;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Styling runs after ButterKnife.bind because socialMediabutton is null until the
            // binding fills it.
            ButtonStyler.INSTANCE.style(socialMediabutton);
        }

        @BindView(R.id.social_media_button)
        Button socialMediabutton;

        private void onItemClicked(FollowUs item, View v) {
            // Taps are ignored while no listener is set. The link comes from the item captured
            // when the row was bound.
            if (FollowSheetAdapter.this.listener != null) {
                FollowSheetAdapter.this.listener.onLinkSelected(item.link);
            }
        }

        @Override
        public void applyTheme() {
            super.applyTheme();
            socialMediabutton.setTextColor(ColorResolver.resolveColor(2130969030, socialMediabutton.getContext()));
            bgView.setBackgroundColor(ColorResolver.resolveColor(2130968903, bgView.getContext()));
            socialMediabutton.setTextAppearance(socialMediabutton.getContext(), 2132018525);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
        }

        public void bind(FollowUs item) {
            ColorResolver.applyTint(socialMediabutton, item.themeColor);
            socialMediabutton.setText(item.text);
            // Tracking happens on every bind, so a row scrolled off screen and back on is tracked
            // again. When no tracker instance exists, the event is skipped.
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            if (tracker != null) {
                tracker.getSession().track(item.constantTracker);
            }
            this.socialMediabutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowSheetAdapter.NetworkViewHolder.this.onItemClicked(item, view);
                }
            });
        }
    }
}
