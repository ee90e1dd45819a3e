/*
 * Shows a sort panel for a market list whose child views are injected by id through the binding.
 * applyStyling sets colors and text styles, then fills the adapter with six sort labels and the
 * current sort mode. Both the close and set-to-default clicks go through the listener, cast to
 * QuickBuySellFragment, to dismiss its sort dialog or to select a sort mode.
 */
package com.taldaria.wazirx.views.broker_order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.AppDialog;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.SortActionListener;
import unnamed.AppSessionManager;

public class BrokerExchangeSortView extends FrameLayout  {

    @BindView(R.id.background_view)
    View bgView;

    @BindView(R.id.close_btn)
    TextView closeButton;

    @BindView(R.id.separator)
    View separator;

    @BindView(R.id.sort_list_view)
    RecyclerView sortListView;

    @BindView(R.id.set_to_default)
    TextView setToDefaultTextView;

    @BindView(R.id.sort_by_textview)
    TextView sortBytextView;

    /**
     * The constructor does not assign this field, so it must be set before populateSortOptions
     * runs, since that method reads strings from it.
     */
    public Context context;

    /**
     * The caller attaches this adapter. While it is null, applyStyling styles the views but skips
     * filling the list.
     */
    public SortByAdapter sortAdapter;

    public SortActionListener listener;

    public BrokerExchangeSortView(Context context) {
        super(context);
    }

    /**
     * Replaces the adapter's labels with a fresh list of six, takes the sort mode from the
     * ServiceLocator instance and redraws the whole list, so both context and sortAdapter must be
     * non-null here.
     */
    public final void populateSortOptions() {
        ArrayList<String> sortOptions = new ArrayList<>();

        sortOptions.add(context.getString(R.string.sort_by_most_traded));
        sortOptions.add(context.getString(R.string.sort_by_least_traded));
        sortOptions.add(context.getString(R.string.sort_by_top_gainers));
        sortOptions.add(context.getString(R.string.sort_by_top_losers));
        sortOptions.add(context.getString(R.string.sort_by_highest_price));
        sortOptions.add(context.getString(R.string.sort_by_lowest_price));

        sortAdapter.sortOptions = sortOptions;

        Lazy lazySession = ServiceLocator.lazySession;
        // The mode is read on every call, so each repopulation reflects whatever the
        // ServiceLocator holds at that moment.
        sortAdapter.sortMode = ServiceLocator.getInstance().getQbsMarketListSortMode();
        sortAdapter.notifyDataSetChanged();
    }

    public final void applyStyling() {

        LayoutInflaterHelper.applyTextColor(sortBytextView, R.attr.colorListItemSubtitle);
        LayoutInflaterHelper.applyTextColor(setToDefaultTextView, R.attr.colorAccentDark);
        LayoutInflaterHelper.applyTextColor(closeButton, R.attr.colorListItemSubtitle);

        sortBytextView.setTextAppearance(sortBytextView.getContext(), R.style.heading_6_semi_bold);
        setToDefaultTextView.setTextAppearance(setToDefaultTextView.getContext(), R.style.base_semi_bold);
        closeButton.setTextAppearance(closeButton.getContext(), R.style.heading_3_bold);

        BackgroundStyler.applyBackgroundColor(bgView, R.attr.colorBackgroundWhite);
        LayoutInflaterHelper.applyTint(separator, R.attr.separator);

        // Styling always runs first, and filling the list waits until an adapter is attached.
        if (sortAdapter != null) {
            populateSortOptions();
        }
    }

    @OnClick(R.id.close_btn)
    public void closeBtnClicked() {
        // A null listener makes the click do nothing. A non-null listener must be a
        // QuickBuySellFragment, or the cast throws ClassCastException.
        if (listener != null) {
            AppDialog sortDialog = ((QuickBuySellFragment) listener).getSortDialog();
            // A missing dialog, or one that is not showing, is left alone.
            if (sortDialog != null && sortDialog.isShowing()) {
                sortDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.set_to_default)
    public void defaultBtnClicked() {
        if (listener != null) {
            // Passes the mode found for code 1 to the listener's selectSortMode. As with the close
            // click, a null listener does nothing.
            QbsMarketListSortMode mode = QbsMarketListSortMode.Companion.find(1);
            ((QuickBuySellFragment) listener).selectSortMode(mode);
        }
    }

}
