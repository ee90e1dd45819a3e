/*
 * Extends the markets list adapter with an optional smart-token info row at the top of the list.
 * When stInfo is set, position 0 becomes view type 2, the count grows by one, and each market
 * lookup shifts back one place. When stInfo is null, every call falls straight through to the
 * parent adapter. The info row shows a title, a message and an optional read-more link whose click
 * is forwarded to the host as onReadMoreRequested.
 */
package com.taldaria.wazirx.views.trading.exchange.smart_tokens;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.STInfo;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.trading.exchange.marketlist.MarketsFragmentAdapter;

public class STMarketsFragmentAdapter<T extends STMarketsFragmentAdapter.STMarketsAdapterListener> extends MarketsFragmentAdapter<T> {

    /**
     * Null means no info row; getItem, getItemCount and getItemViewType all test this field.
     */
    private STInfo stInfo;

    // The info row, when present, takes position 0 and shifts the markets down by one.
    @Override
    public Exchange getItem(int position) {
        return super.getItem((stInfo != null) ? position - 1 : position);
    }

    public void setStInfo(STInfo stInfo) {
        this.stInfo = stInfo;
    }

    // View type 2 is the smart token info row.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_st_info, parent, false);
            return new STInfoRowViewHolder(view);

        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With 5 markets and stInfo set this returns 6, and position 3 then maps to market 2 in
        // getItem.
        return (stInfo != null) ? count + 1 : count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Goes through the overridden getItemViewType, so only position 0 with stInfo set reaches
        // bindInfo.
        if (getItemViewType(position) == 2) {
            ((STInfoRowViewHolder) holder).bindInfo(stInfo);

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions are needed, so position 0 stays a normal market row when there is no
        // info.
        if (position == 0 && stInfo != null) {
            return 2;
        }

        return super.getItemViewType(position);
    }

    /**
     * The host must implement this for read-more clicks, because readMoreClicked casts it to this
     * type.
     */
    public interface STMarketsAdapterListener extends AdapterHost {
        void onReadMoreRequested();
    }

    /**
     * Non-static inner class, so readMoreClicked can read the host of the adapter that created it.
     */
    public class STInfoRowViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.st_info_title)
        TextViewPlus stInfoTitle;

        @Bind(R.id.st_info_message)
        TextViewPlus stInfoMessage;

        @Bind(R.id.st_info_read_more)
        TextViewPlus stInfoReadMore;

        STInfoRowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindInfo(STInfo stInfo) {
            // A null info leaves the views as they were, including texts from an earlier bind of a
            // recycled holder.
            if (stInfo == null) {
                return;
            }

            stInfoTitle.setText(stInfo.getTitle());
            stInfoMessage.setText(stInfo.getMessage());

            BaseAction action = stInfo.getMoreInfoAction();
            if (action != null) {
                // The action title is parsed as HTML, so markup in it is rendered rather than
                // shown literally.
                stInfoReadMore.setText(Html.fromHtml(action.getTitle()));
                stInfoReadMore.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the row keeps no empty space for the link.
                stInfoReadMore.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.st_info_read_more)
        void readMoreClicked() {
            // With no host set, the click does nothing.
            if (host != null) {
                ((STMarketsAdapterListener) host).onReadMoreRequested();
            }
        }
    }
}
