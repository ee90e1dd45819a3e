/*
 * A bottom-sheet dialog fragment that lists wallets to choose from. It finishes its host activity
 * when the sheet is cancelled or its cancel text is tapped. onCreateView inflates and binds the
 * layout, themes the header and cancel text for the current theme, reads walletList from the
 * "list" argument, and attaches a vertical BottomSheetAdapter. onAttach fills hostActivity and the
 * row holders fill activity; the row click listener uses both.
 */
package com.taldaria.wazirx.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.BottomSheetActivity;

import java.util.ArrayList;

import kotlin.Lazy;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class BottomSheetView<T> extends BottomSheetDialogFragment {
    @BindView(R.id.wallet_selection_rcv)
    RecyclerView walletListview;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.header_layout)
    View headerLayout;
    @BindView(R.id.cancel_text)
    TextView cancelText;
    /**
     * Set when the first row holder is created, and null before then.
     */
    public BottomSheetActivity activity;
    public Activity hostActivity;
    /**
     * The adapter reads this on each count and bind. Null gives an empty list.
     */
    public ArrayList walletList;

    public BottomSheetView() {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attaching context must be an Activity, or the cast throws.
        hostActivity = (Activity) context;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the sheet, for example by back press or a touch outside it, also finishes the
        // host activity.
        hostActivity.finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it is
        // placed in onCreate.
        setStyle(STYLE_NORMAL, R.style.SheetDialog);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wallet_selection, container, false);
        ButterKnife.bind(this, v);

        Lazy instanceLazy = AppSessionManager.instanceLazy;
        // The dark theme gets the dark header background and bottomsheet_subtitle cancel color;
        // every other theme gets the light pair.
        boolean shouldChangeColorLighter = (ServiceLocator.getInstance().themeResId == R.style.AppThemeBase_AppThemeDarkKnight);

        if (shouldChangeColorLighter) {
            headerLayout.setBackgroundResource(R.drawable.wallet_selection_background);
            cancelText.setTextColor(getResources().getColor(R.color.bottomsheet_subtitle));
        } else {
            headerLayout.setBackgroundResource(R.drawable.wallet_selection_background_light);
            cancelText.setTextColor(getResources().getColor(R.color.widget_header_background));
        }
        Bundle bundle = getArguments();
        // The arguments must have been set before the view is created, because the bundle is
        // dereferenced without a null check.
        walletList = bundle.getParcelableArrayList("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        walletListview.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        walletListview.setNestedScrollingEnabled(false);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(this);
        walletListview.setAdapter(bottomSheetAdapter);

        return v;
    }

    @OnClick(R.id.cancel_text)
    public void tappedOnCancel() {
        dismiss();
        hostActivity.finish();
    }
}
