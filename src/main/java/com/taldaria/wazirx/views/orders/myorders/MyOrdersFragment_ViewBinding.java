/*
 * Connects MyOrdersFragment to its inflated layout. The constructor looks up the open tab, past
 * tab and market filter views by id, writes them into the fragment's fields, and attaches
 * debouncing click listeners that call the matching fragment methods. unbind undoes this by
 * nulling the fragment's fields and removing the listeners, and it may run only once.
 */
package com.taldaria.wazirx.views.orders.myorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class MyOrdersFragment_ViewBinding implements Unbinder {

    /**
     * Set from construction until unbind; null here marks the bindings as already cleared.
     */
    private MyOrdersFragment myOrdersFragment;

    /**
     * The views are kept so that unbind can detach the listeners from the same views they were set
     * on.
     */
    private View openOrdersView;
    private View pastOrdersView;
    private View marketFilterView;

    /**
     * Field Binding
     */
    public MyOrdersFragment_ViewBinding(MyOrdersFragment controller, View root) {
        myOrdersFragment = controller;
        View view;
        // findRequiredView fails with the given description when root has no view with this id,
        // and castView checks the type, so a layout missing these ids fails at bind time.
        view = Utils.findRequiredView(root, R.id.order_tab_open,
                "field 'openOrdersButton' and method 'openOrdersClicked'");
        controller.openOrdersButton = Utils.castView(view, R.id.order_tab_open, "field 'openOrdersButton'",
                TextView.class);
        // method binding
        openOrdersView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // openOrdersClicked once.
        openOrdersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                controller.openOrdersClicked();
            }
        });

        // view binding
        view = Utils.findRequiredView(root, R.id.order_tab_past,
                "field 'pastOrdersButton' and method 'pastOrdersClicked'");
        controller.pastOrdersButton = Utils.castView(view, R.id.order_tab_past, "field 'pastOrdersButton'",
                TextView.class);
        // method binding
        pastOrdersView = view;
        pastOrdersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                controller.pastOrdersClicked();
            }
        });

        // view binding
        view = Utils.findRequiredView(root, R.id.orders_market_filter_button,
                "field 'marketFilterBtn' and method 'marketOrderFilterBtnClicked'");
        // The view with this id must be a TextViewPlus for the cast to pass.
        controller.marketFilterBtn = Utils.castView(view, R.id.orders_market_filter_button, "field 'marketFilterBtn'",
                TextViewPlus.class);
        // method binding
        marketFilterView = view;
        marketFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                controller.marketOrderFilterBtnClicked();
            }
        });
    }

    /**
     * Field Unbindings
     */
    @Override
    public void unbind() {
        MyOrdersFragment controller = this.myOrdersFragment;
        // A second unbind throws instead of doing nothing.
        if (controller == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call hits the check above.
        this.myOrdersFragment = null;
        // field unbinding
        controller.openOrdersButton = null;
        controller.pastOrdersButton = null;
        controller.marketFilterBtn = null;

        // method unbinding
        openOrdersView.setOnClickListener(null);
        // The listeners capture the fragment, so they are removed and the view references dropped
        // so that neither keeps it reachable.
        openOrdersView = null;
        pastOrdersView.setOnClickListener(null);
        pastOrdersView = null;
        marketFilterView.setOnClickListener(null);
        marketFilterView = null;

    }
}
