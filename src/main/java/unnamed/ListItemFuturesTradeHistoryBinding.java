package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * One view-binding holder shared by several layouts (up to nineteen views after the root); {@link #kind}
 * tells which layout filled it: 1 the futures trade history row, 3 the exchange view switch
 * (view_exchange_view_switch). Each slot is read through the name its layout gives it.
 */
public final class ListItemFuturesTradeHistoryBinding implements ViewBinding {
    public final View root;
    public final View[] views;
    public final int kind;

    public ListItemFuturesTradeHistoryBinding(View root, View v0, View v1, View v2, View v3, View v4, View v5, View v6,
            View v7, View v8, View v9, View v10, View v11, View v12, View v13, View v14, View v15, View v16, View v17,
            int kind) {
        this.root = root;
        this.views = new View[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17};
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // kind 3: exchange view switch (standard / advanced trading view)
    public ConstraintLayout getCard() { return (ConstraintLayout) views[0]; }
    public ConstraintLayout getContainer() { return (ConstraintLayout) views[1]; }
    public TextView getNote() { return (TextView) views[2]; }
    public View getAdvancedFiller() { return views[3]; }
    public ImageView getAdvancedImage() { return (ImageView) views[4]; }
    public TextViewPlus getAdvancedCheck() { return (TextViewPlus) views[5]; }
    public TextView getAdvancedTag() { return (TextView) views[6]; }
    public TextView getAdvancedTitle() { return (TextView) views[7]; }
    public View getStandardFiller() { return views[8]; }
    public ImageView getStandardImage() { return (ImageView) views[9]; }
    public TextViewPlus getStandardCheck() { return (TextViewPlus) views[10]; }
    public TextView getStandardTitle() { return (TextView) views[11]; }
    public TextView getTitle() { return (TextView) views[12]; }
    public TextViewPlus getViewMenu() { return (TextViewPlus) views[13]; }
    public ConstraintLayout getAdvancedOption() { return (ConstraintLayout) views[14]; }
    public Button getSetButton() { return (Button) views[15]; }
    public ConstraintLayout getStandardOption() { return (ConstraintLayout) views[16]; }
    public HorizontalScrollView getOptionsScroll() { return (HorizontalScrollView) views[17]; }
}
