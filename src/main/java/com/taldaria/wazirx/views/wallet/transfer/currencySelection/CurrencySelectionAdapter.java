/*
 * Shows the currency picker list. Each row looks up its currency's config, loads the icon through
 * Glide into a tinting target, fills in the type and name, alternates the background color, and
 * reports taps to the shared CurrencyItem listener. Rows come from filteredCurrencies, which must
 * be set before the list is shown.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;

import unnamed.ReflectionUtils;
import unnamed.LayoutInflaterHelper;
import unnamed.BaseRecyclerAdapter;
import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import unnamed.CurrencyItem;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.CommonUtils2;

public final class CurrencySelectionAdapter extends BaseRecyclerAdapter {
    public CopyOnWriteArrayList allCurrencies = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList filteredCurrencies;
    public String searchQuery;
    /**
     * Remembers the Glide target last given to each holder; weak keys let a discarded holder drop
     * out without explicit removal.
     */
    private final Map<RecyclerView.ViewHolder, CurrencyImageTarget> iconTargets = new WeakHashMap<>();

    @Override
    public final int getItemCount() {
        return this.filteredCurrencies.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CurrencySelection.ViewHolder holder = (CurrencySelection.ViewHolder) viewHolder;
        CurrencyItem item = (CurrencyItem) this.filteredCurrencies.get(position);
        holder.context = holder.currencyImage.getContext();
        Lazy sessionLazy = AppSessionManager.lazyHolder;
        CurrencyConfig currency = ServiceLocator.sessionManager().dynamicConfig.getCurrency(item.currencyType);
        // A recycled holder may still have an icon request in flight; clearing it stops the old
        // currency's icon from landing on the new row.
        CurrencyImageTarget previousTarget = iconTargets.remove(holder);
        if (previousTarget != null) {
            Glide.with(holder.context).clear(previousTarget);
        }
        if (currency != null) {
            // The signature appends themeResId to the icon URL, so an icon cached under a
            // different theme is not reused.
            RequestBuilder<Drawable> request = (Glide.with(holder.context).load(currency.getIconUrl(21))
                    .signature(new ObjectKey(currency.getIconUrl(21) + ServiceLocator.sessionManager().themeResId)))
                    .placeholder(R.drawable.image_loading_bg);
            CurrencyImageTarget target = new CurrencyImageTarget(holder);
            iconTargets.put(holder, target);
            request.into(target);
            // The type gets a trailing " , " and the name goes in the subtitle view; when the
            // config is null, the icon and both texts keep whatever the row showed before.
            holder.txtView.setText(currency.getCurrencyType() + " , ");
            holder.subtxtView.setText(currency.getName());
        }

        holder.context = holder.view.getContext();
        // Alternate row backgrounds
        int color;
        // Uses the holder's adapter position rather than position: odd rows take
        // colorBackgroundWhite and even rows colorBackgroundWhiteSecondary, so row 0 is secondary
        // and row 1 is white; without a context the color stays 0.
        if (holder.getAdapterPosition() % 2 != 0) {
            Context context = holder.context;
            color = 0;
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, new int[]{R.attr.colorBackgroundWhite}, 0, 0);
            }
        } else {
            Context context = holder.context;
            color = 0;
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, new int[]{R.attr.colorBackgroundWhiteSecondary}, 0, 0);
            }
        }

        holder.view.setBackgroundColor(color);
        // The lambda captures this row's item but calls the static listener, which is whichever
        // handler was assigned last.
        holder.view.setOnClickListener(v -> CurrencyItem.listener.selectCurrency(item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_selection, parent, false);
        CurrencySelection.ViewHolder holder = new CurrencySelection.ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
