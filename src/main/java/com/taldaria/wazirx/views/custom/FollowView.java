/*
 * Builds a themed overlay that lists social follow links in a vertical RecyclerView. The
 * constructor applies the theme id held by ServiceLocator's instance, inflates and binds the
 * layout, calls the base class's onOverlayChanged, and then attaches a FollowSheetAdapter whose
 * host is this view. onOverlayShow recolours the title and background from theme attributes.
 * onOverlayHide sets the title text and rebuilds followUsList with five fixed entries.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.FollowUs;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import unnamed.FollowHost;
import unnamed.LoadingOverlayLayout;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class FollowView extends LoadingOverlayLayout {


    @BindView(R.id.follow_rcv)
    RecyclerView followRcv;

    @BindView(R.id.background_view)
    View backgroundView;

    @BindView(R.id.follow_title)
    TextView followTitle;

    public final FollowHost host;
    /**
     * Raw list of FollowUs entries. In this class it is assigned only in onOverlayHide, which
     * replaces it with a new list on each call rather than clearing the old one.
     */
    public ArrayList followUsList;


    public FollowView(Context context, FollowHost host) {
        super(context);
        this.host = host;

        Lazy lazyInstance = ServiceLocator.lazyInstance;
        // The theme is set on the context before inflation so that theme attribute references in
        // the layout resolve against it.
        getContext().setTheme(ServiceLocator.getInstance().themeResId);
        View view = inflate(getContext(), R.layout.view_follow_us, null);
        this.addView(view);

        // Binding must follow addView so the @BindView fields are filled before onOverlayChanged
        // and the RecyclerView setup below read them.
        ButterKnife.bind(this, view);

        onOverlayChanged();


        LinearLayoutManager layoutManager = new LinearLayoutManager(com.taldaria.wazirx.views.custom.FollowView.this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        followRcv.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own inside an enclosing
        // scrolling parent.
        followRcv.setNestedScrollingEnabled(false);


        FollowSheetAdapter adapter = new FollowSheetAdapter();
        // The adapter is handed whatever followUsList holds when this line runs; the list is
        // filled only by onOverlayHide.
        adapter.setFollowUsList(followUsList);
        adapter.setHost(this);
        followRcv.setAdapter(adapter);
    }

    @Override
    public final void onOverlayShow() {
        Context titleContext = followTitle.getContext();
        // If there is no context, the color stays 0, which Android reads as fully transparent; the
        // background below uses the same fallback.
        int titleColor = 0;
        if (titleContext != null) {
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            titleColor = CommonUtils2.getThemeColor(titleContext.getTheme(), ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.colorTitle}, 0, 0);
        }
        followTitle.setTextColor(titleColor);

        Context backgroundContext = backgroundView.getContext();
        int backgroundColor = 0;
        if (backgroundContext != null) {
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            backgroundColor = CommonUtils2.getThemeColor(backgroundContext.getTheme(), ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.colorBackgroundWhite}, 0, 0);
        }
        backgroundView.setBackgroundColor(backgroundColor);

        followTitle.setTextAppearance(followTitle.getContext(), R.style.base_regular);
    }

    @Override
    public final void onOverlayHide() {
        followTitle.setText(R.string.follow_us_on);
        followUsList = new ArrayList();

        // Each entry takes a link, a display name from string resources, a theme color attribute
        // and a lowercase label. The add calls below fix the list order, from twitter through
        // youtube.
        FollowUs twitter = new FollowUs("https://x.com/examplecompany", getContext().getString(R.string.twitter), R.attr.colorTwitter, "twitter");
        FollowUs telegram = new FollowUs("tg://resolve?domain=examplecompany", getContext().getString(R.string.telegram_channel), R.attr.colorTelegram, "telegram channel");
        FollowUs facebook = new FollowUs("https://facebook.com/examplecompany", getContext().getString(R.string.facebook), R.attr.colorFacebook, "facebook");
        FollowUs instagram = new FollowUs("https://instagram.com/examplecompany", getContext().getString(R.string.instagram), R.attr.colorInstagram, "instagram");
        FollowUs youtube = new FollowUs("https://youtube.com/examplecompany", getContext().getString(R.string.youtube), R.attr.colorYoutube, "youtube");

        followUsList.add(twitter);
        followUsList.add(telegram);
        followUsList.add(facebook);
        followUsList.add(instagram);
        followUsList.add(youtube);

    }

}
