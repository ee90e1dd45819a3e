/*
 * Binds the search fragment's recycler view, search field and search button by id, and routes taps
 * on the toolbar close button to closeTapped; unbind releases these references and may run only
 * once.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.FailureThrower;

public class SearchCurrencyFragment_ViewBinding implements Unbinder {
    public SearchCurrencyFragment fragment;
    public View closeButton;

    public SearchCurrencyFragment_ViewBinding(SearchCurrencyFragment target, View source) {
        fragment = target;
        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // from source.
        target.currencyRecyclerview = Utils.findRequiredViewAsType(source, R.id.currency_rcv, "field 'currencyRecyclerview'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchView'", EditText.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextViewPlus.class);
        closeButton = Utils.findRequiredView(source, R.id.toolbar_button_close, "method 'closeTapped'");
        // The fragment itself is the click target.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            // Called through DebouncingOnClickListener, which ignores further taps until the main
            // thread has run the re-enable it posts after a handled tap.
            @Override
            public void doClick(View p0) {
                target.closeTapped();
            }
        });
    }

    @Override
    public final void unbind() {
        SearchCurrencyFragment target = fragment;
        // A repeated unbind fails with "Bindings already cleared." and returns before touching
        // anything.
        if (target == null) {
            FailureThrower.fail("Bindings already cleared.");
            return;
        }
        fragment = null;
        target.currencyRecyclerview = null;
        target.searchView = null;
        target.searchButton = null;
        // The listener captures target, so it is detached to keep the button from holding the
        // fragment.
        closeButton.setOnClickListener(null);
        closeButton = null;

    }
}
