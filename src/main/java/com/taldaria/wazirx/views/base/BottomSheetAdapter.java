/*
 * Binds the sheet's wallet list into rows. Each row shows a wallet's title, description and icon,
 * and background colors alternate by position. Entries whose third party is disabled are dimmed
 * and disabled, and taps go to a ThirdPartyClickListener built for the row. The count and contents
 * come directly from bottomSheetView.walletList at each call. Icons are loaded through Glide into
 * a WalletIconTarget.
 */
package com.taldaria.wazirx.views.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ThirdParty;
import com.taldaria.wazirx.models.ThirdpartyWallet;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public final class BottomSheetAdapter extends RecyclerView.Adapter {
    public final BottomSheetView bottomSheetView;

    public BottomSheetAdapter(BottomSheetView bottomSheetView) {
        this.bottomSheetView = bottomSheetView;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        // Inflated without attaching to the parent. Building the holder also stores its context as
        // the sheet's activity.
        View view = LayoutInflaterHelper.inflate(p, R.layout.list_wallet_selection, p, false);
        return new BottomSheetView$BottomSheetAdapter$ViewHolder(this, view, bottomSheetView.getContext());
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int pos) {
        BottomSheetView$BottomSheetAdapter$ViewHolder viewHolder = (BottomSheetView$BottomSheetAdapter$ViewHolder) vh;
        // A null entry skips every step below, leaving the row's views as they were.
        final ThirdpartyWallet thirdpartyWallet = (ThirdpartyWallet) bottomSheetView.walletList.get(pos);
        if (thirdpartyWallet != null) {
            final ThirdParty thirdParty = thirdpartyWallet.getThirdParty();
            Lazy instanceLazy = AppSessionManager.instanceLazy;
            // The dark theme uses the widget_background color for titles; every other theme uses
            // widget_text_secondary.
            boolean shouldChangeColorLighter = (ServiceLocator.getInstance().themeResId == R.style.AppThemeBase_AppThemeDarkKnight);
            if (shouldChangeColorLighter) {
                viewHolder.walletTextview.setTextColor(bottomSheetView.getResources().getColor(R.color.widget_background));
            } else {
                viewHolder.walletTextview.setTextColor(bottomSheetView.getResources().getColor(R.color.widget_text_secondary));
            }
            viewHolder.walletTextview.setText(thirdpartyWallet.getTitle(viewHolder.context));
            viewHolder.walletTDescriptionTextview.setText(thirdpartyWallet.getDescription(viewHolder.context));
            int color;
            // Even positions (0, 2, ...) take colorBackgroundWhite and odd ones take
            // colorBackgroundWhiteSecondary. A null context gives 0.
            if (viewHolder.getAdapterPosition() % 2 == 0) {
                color = viewHolder.context != null ? CommonUtils2.getThemeColor(viewHolder.context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorBackgroundWhite}, 0, 0)
                        : 0;
            } else {
                color = viewHolder.context != null ? CommonUtils2.getThemeColor(viewHolder.context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorBackgroundWhiteSecondary}, 0, 0)
                        : 0;

            }
            viewHolder.container.setBackgroundColor(color);
            // A new listener is made on each bind and captures this holder and this row's third
            // party.
            viewHolder.container.setOnClickListener(new ThirdPartyClickListener(viewHolder, thirdParty));
            // The cache signature joins the icon URL with the theme id, so the same URL under two
            // themes gets two separate cache entries.
            RequestBuilder<Drawable> request = (Glide.with(viewHolder.context)
                    .load(thirdParty.getIconUrl(21))
                    .signature(new ObjectKey(thirdParty.getIconUrl(21) +
                            ServiceLocator.getInstance().themeResId)))
                    .placeholder(R.drawable.image_loading_bg);

            request.into(new WalletIconTarget(viewHolder));
            float alpha = 1;

            if (thirdParty.isDisabled()) {
                // Disabled entries are drawn at 30% opacity on the icon, arrow, title and
                // description.
                alpha = 0.3f;
            }
            // A disabled container does not deliver clicks, so the listener set above does not
            // fire.
            viewHolder.container.setEnabled(!thirdParty.isDisabled());
            viewHolder.walletImageview.setAlpha(alpha);
            viewHolder.nextImageview.setAlpha(alpha);
            viewHolder.walletTextview.setAlpha(alpha);
            viewHolder.walletTDescriptionTextview.setAlpha(alpha);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = bottomSheetView.walletList;
        // A list that has not been set yet gives zero rows.
        return (list == null) ? 0 : list.size();
    }
}
