/*
 * Opens a bottom-sheet dialog for picking a sort order when its view is tapped. It builds a sort
 * view with a vertical list and an adapter, then stores that view on the fragment and sets the
 * fragment as the view's listener. It wraps the view in a themed dialog, stores the dialog on the
 * fragment and shows it.
 */
package com.taldaria.wazirx.views.broker_order;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.DialogType;
import unnamed.ServiceLocator;
import unnamed.AppDialogBuilder;
import unnamed.CommonUtils2;
import unnamed.AppSessionManager;

public final class SortByClickListener implements View.OnClickListener {
    public final QuickBuySellFragment fragment;

    public SortByClickListener(QuickBuySellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        QuickBuySellFragment host = fragment;
        // requireContext throws IllegalStateException if the fragment is not attached, so a tap
        // after detach fails here.
        Context context = host.requireContext();
        BrokerExchangeSortView sortByView = new BrokerExchangeSortView(context);
        sortByView.context = context;
        sortByView.listener = host;
        View sortLayout = View.inflate(context, R.layout.layout_sort_by, null);
        sortByView.addView(sortLayout);
        // Binding must follow inflating and adding the layout, because the fields used below stay
        // null until ButterKnife fills them from sortLayout.
        ButterKnife.bind(sortByView, sortLayout);
        sortByView.applyStyling();
        sortByView.sortBytextView.setText(R.string.sort_by);
        sortByView.setToDefaultTextView.setText(R.string.sort_set_to_default);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(sortByView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sortByView.sortListView.setLayoutManager(linearLayoutManager);
        SortByAdapter sortByAdapter = new SortByAdapter();
        // Adapter events go to the sort view, while the sort view reports to the fragment, so a
        // choice passes adapter, then view, then fragment.
        sortByAdapter.listener = sortByView;
        sortByAdapter.setHasStableIds(true);
        sortByView.sortAdapter = sortByAdapter;
        sortByView.sortListView.setAdapter(sortByView.sortAdapter);
        // Options are populated only after the adapter is attached, so the list exists when they
        // are filled in.
        sortByView.populateSortOptions();
        // A new sort view is built on every tap and replaces any earlier one stored on the
        // fragment.
        host.sortView = sortByView;
        FragmentActivity parentActivityContext = host.getActivity();
        Lazy lazy = AppSessionManager.lazyHolder;
        AppDialogBuilder dialog = new AppDialogBuilder(parentActivityContext, ServiceLocator.getInstance().themeResId);
        DialogType dialogType = DialogType.BOTTOM_SHEET;
        dialog.target.dialogType = dialogType;
        dialog.setAnchorView(sortByView);
        Context backgroundContext = host.getContext();
        // If the fragment has no context, the colour falls back to 0 instead of a theme lookup.
        int dialogBackground = backgroundContext == null ? 0 : CommonUtils2.getThemeColor(backgroundContext.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.transparent}, 0, 0);
        // The colour resolved from R.attr.transparent is stored in target.textColor as the field
        // stands.
        dialog.target.textColor = dialogBackground;
        dialog.target.gravity = 0;
        Context scrimContext = host.getContext();
        // Same fallback: without a context the scrim colour is 0.
        int backgroundColor = scrimContext != null ? CommonUtils2.getThemeColor(scrimContext.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorDialogBackground}, 0, 0) : 0;
        dialog.target.scrimColor = backgroundColor;
        // The dialog is stored on the fragment before it is shown, so the fragment can reach it
        // later through getSortDialog.
        host.setSortDialog(dialog.createDialog());
        host.getSortDialog().show();
    }
}
