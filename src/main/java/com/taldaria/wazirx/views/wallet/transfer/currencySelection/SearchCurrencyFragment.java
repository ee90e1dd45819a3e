/*
 * Hosts the searchable currency picker: it inflates the popup layout, binds its views, reads the
 * currency list passed in its arguments and gives the adapter its own copies of that list. Typing
 * in the search field is forwarded to a DelegatingTextWatcher tied to this fragment, and the close
 * button leaves through a back press.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DelegatingTextWatcher;

public class SearchCurrencyFragment extends Fragment {
    public CurrencySelectionAdapter adapter;
    @BindView(R.id.currency_rcv)
    RecyclerView currencyRecyclerview;
    public CopyOnWriteArrayList currencyList = new CopyOnWriteArrayList<>();
    @BindView(R.id.search_edittext)
    EditText searchView;
    @BindView(R.id.search_button)
    TextViewPlus searchButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view from super is discarded and replaced by the inflated popup layout, which
        // ButterKnife.bind needs before any bound field is used.
        view = inflater.inflate(R.layout.layout_currency_popup, container, false);
        ButterKnife.bind(this, view);

        // Arguments must carry the list under "currency_list"; without arguments, getArguments
        // returns null and this line throws.
        currencyList = (CopyOnWriteArrayList) getArguments().getSerializable("currency_list");
        searchView.addTextChangedListener(new DelegatingTextWatcher(this, 12));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        currencyRecyclerview.setLayoutManager(linearLayoutManager);
        CopyOnWriteArrayList list = currencyList;
        CurrencySelectionAdapter selectionAdapter = new CurrencySelectionAdapter();
        // Separate copies for the full and filtered lists, so narrowing one leaves the other and
        // currencyList unchanged.
        selectionAdapter.allCurrencies = new CopyOnWriteArrayList<>(list);
        selectionAdapter.filteredCurrencies = new CopyOnWriteArrayList<>(list);
        adapter = selectionAdapter;
        currencyRecyclerview.setAdapter(selectionAdapter);
        return view;
    }

    @OnClick(R.id.toolbar_button_close)
    public void closeTapped() {
        getActivity().onBackPressed();
    }
}
