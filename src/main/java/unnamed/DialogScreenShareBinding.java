/*
 * Holds the share-screenshot sheet's views as final fields, each set once by the constructor from
 * views the caller has already found. getRoot hands back the outer ConstraintLayout as the sheet's
 * content. No lookup or null check happens here, so any null passed in stays null in its field.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.FadingRecyclerView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The share-screenshot sheet: header, the shareable content list, share button and don't-show-again option. */
public final class DialogScreenShareBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus closeBtn;
    public final TextView dontShowAgain;
    public final FadingRecyclerView fadingRecyclerView;
    public final TextView headerTitle;
    public final ConstraintLayout headerView;
    public final LinearLayout mainBackground;
    public final TextViewPlus shareBtnIcon;
    public final TextView shareBtnLabel;
    public final ConstraintLayout shareButton;

    /**
     * The parameters come in the same order as the fields are declared, so each view must go in
     * its own slot. Swapping two of one type (the three ConstraintLayouts, or closeBtn and
     * shareBtnIcon) still compiles but binds the wrong view.
     */
    public DialogScreenShareBinding(ConstraintLayout root, TextViewPlus closeBtn, TextView dontShowAgain,
                                    FadingRecyclerView fadingRecyclerView, TextView headerTitle, ConstraintLayout headerView,
                                    LinearLayout mainBackground, TextViewPlus shareBtnIcon, TextView shareBtnLabel,
                                    ConstraintLayout shareButton) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.dontShowAgain = dontShowAgain;
        this.fadingRecyclerView = fadingRecyclerView;
        this.headerTitle = headerTitle;
        this.headerView = headerView;
        this.mainBackground = mainBackground;
        this.shareBtnIcon = shareBtnIcon;
        this.shareBtnLabel = shareBtnLabel;
        this.shareButton = shareButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
