/*
 * Holds one wallet row's views, which ButterKnife binds from the row layout, together with the
 * adapter and the context that the adapter, click listener and icon target use for theming, image
 * loading and navigation.
 */
package com.taldaria.wazirx.views.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.BottomSheetActivity;

class BottomSheetView$BottomSheetAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final BottomSheetAdapter adapter;
    public final Context context;

    @BindView(R.id.wallet_title)
    TextView walletTextview;
    @BindView(R.id.wallet_icon)
    ImageView walletImageview;
    @BindView(R.id.next_image)
    ImageView nextImageview;
    @BindView(R.id.wallet_background)
    View container;
    @BindView(R.id.wallet_subtitle)
    TextView walletTDescriptionTextview;

    /**
     * Binding happens here, so the view fields are set before onBindViewHolder uses them. The
     * context is also stored as the sheet's activity; the cast throws ClassCastException for any
     * other context, and ThirdPartyClickListener reads that field.
     */
    public BottomSheetView$BottomSheetAdapter$ViewHolder(BottomSheetAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        ButterKnife.bind(this, itemView);
        adapter.bottomSheetView.activity = (BottomSheetActivity) context;
    }
}
