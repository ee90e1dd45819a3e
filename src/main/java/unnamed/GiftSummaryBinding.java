/*
 * Data binding for a gift summary screen. It holds typed references to the layout's views and
 * binds no variables. The static table maps view ids to slots of the array that
 * ViewDataBinding.mapBindings fills, and the constructor casts each slot into a field, marks the
 * binding dirty and requests a rebind. executeBindings only clears the dirty flag, because there
 * are no variables or observed fields to apply.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class GiftSummaryBinding extends ViewDataBinding {
    /**
     * Maps each view's resource id to its slot in the mapBindings result. Slot 0 is the root
     * layout, which is not found through this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView amount;
    public final Button nextButton;
    public final ConstraintLayout bottomButtonContainer;
    public final ImageView currencyIcon;
    public final TextViewPlus closeButton;
    public final ConstraintLayout giftSummaryContainer;
    public final TextView email;
    public final TextView note;
    public final ScrollView scrollView;
    public final RoundedCornerImageView theme;
    /**
     * Non-zero means a rebind is pending. It is -1 while the constructor runs, 1 after
     * construction or invalidateAll, and 0 after executeBindings.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextViewPlus summaryMessage;
    public final ConstraintLayout summaryMessageContainer;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.toolbar_title, 2);
        sparseIntArray.put(R.id.toolbar_button_close, 3);
        sparseIntArray.put(R.id.gift_summary_scrollview, 4);
        sparseIntArray.put(R.id.gift_summary_container, 5);
        sparseIntArray.put(R.id.gift_summary_theme, 6);
        sparseIntArray.put(R.id.gift_summary_email, 7);
        sparseIntArray.put(R.id.gift_summary_currency_container, 8);
        sparseIntArray.put(R.id.gift_summary_currency_icon, 9);
        sparseIntArray.put(R.id.gift_summary_amount, 10);
        sparseIntArray.put(R.id.gift_summary_note, 11);
        sparseIntArray.put(R.id.summary_message_container, 12);
        sparseIntArray.put(R.id.summary_message, 13);
        sparseIntArray.put(R.id.bottom_button_container, 14);
        sparseIntArray.put(R.id.next_btn, 15);
    }

    public GiftSummaryBinding(View view) {
        super((Object) null, view, 0);
        // 16 slots: the root at 0 plus the 15 ids registered in sViewsWithIds.
        Object[] objArrMapBindings = ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds);
        this.bottomButtonContainer = (ConstraintLayout) objArrMapBindings[14];
        this.amount = (TextView) objArrMapBindings[10];
        this.giftSummaryContainer = (ConstraintLayout) objArrMapBindings[5];
        this.currencyIcon = (ImageView) objArrMapBindings[9];
        this.email = (TextView) objArrMapBindings[7];
        this.note = (TextView) objArrMapBindings[11];
        this.scrollView = (ScrollView) objArrMapBindings[4];
        this.theme = (RoundedCornerImageView) objArrMapBindings[6];
        this.nextButton = (Button) objArrMapBindings[15];
        this.rootLayout = (ConstraintLayout) objArrMapBindings[0];
        // Clears the root layout's own tag before setRootTag tags the view with this binding.
        this.rootLayout.setTag(null);
        this.summaryMessage = (TextViewPlus) objArrMapBindings[13];
        this.summaryMessageContainer = (ConstraintLayout) objArrMapBindings[12];
        this.toolbar = (Toolbar) objArrMapBindings[1];
        this.closeButton = (TextViewPlus) objArrMapBindings[3];
        this.toolbarTitle = (TextView) objArrMapBindings[2];
        this.dirtyFlags = -1L;
        setRootTag(view);
        // Every access to dirtyFlags is synchronized on this binding, the same as in
        // executeBindings, hasPendingBindings and invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings through ViewDataBinding, which here only resets the flag.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this binding has nothing to set.
        return false;
    }
}
