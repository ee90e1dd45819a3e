/*
 * Data binding for a KYC upload screen, built from the inflated root view. mapBindings splits the
 * layout into five slots. The constructor then checks every required child of the instruction
 * include and builds its binding, and also binds the toolbar include. If any required child is
 * missing, construction fails with a message naming the first absent view. The binding declares no
 * variables: executeBindings only clears the dirty flag, and setVariable and onFieldChange always
 * return false. So the dirty-flag methods only record whether a rebind is pending.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class KycUploadBinding extends ViewDataBinding {
    /**
     * Maps view IDs to slot indexes in the array that mapBindings returns; slots 0 and 1 are not
     * listed in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout toolbarLayout;
    /**
     * Null when slot 3 holds no view; otherwise every required instruction child was found.
     */
    public final InstructionLayoutBinding contentBinding;
    /**
     * Null when slot 2 holds no view.
     */
    public final FragmentBinding innerBinding;
    public final LinearLayout indicatorLayout;
    /**
     * 1 means a rebind is pending and 0 means bindings have been executed. Reads and writes are
     * synchronized on this binding.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.instruction_layout, 3);
        sViewsWithIds.put(R.id.indicator_layout, 4);
    }

    public KycUploadBinding(View root) {
        super((Object) null, root, 0);
        // Slot use below: 0 root layout, 1 toolbar layout, 2 toolbar include, 3 instruction
        // include, 4 indicator layout.
        Object[] views = mapBindings(null, root, 5, null, sViewsWithIds);
        ConstraintLayout toolbarLayout = (ConstraintLayout) views[1];
        LinearLayout indicatorLayout = (LinearLayout) views[4];
        InstructionLayoutBinding instructionLayout = null;
        // Slot 3 may be empty. In that case contentBinding stays null and no child views are looked
        // up.
        Object instructionSlot = views[3];
        if (instructionSlot != null) {
            View instructionRoot = (View) instructionSlot;
            // Set before each lookup, so after a break it holds the ID of the first absent view,
            // which the error message then reports.
            int missingId;
            // Stops at the first required child view that is absent.
            lookup: {
                missingId = R.id.bottom_valid_icon;
                TextViewPlus bottomValidIcon = (TextViewPlus) ViewFinder.find(instructionRoot, R.id.bottom_valid_icon);
                if (bottomValidIcon == null) {
                    break lookup;
                }
                missingId = R.id.bottom_valid_text;
                TextView bottomValidText = (TextView) ViewFinder.find(instructionRoot, R.id.bottom_valid_text);
                if (bottomValidText == null) {
                    break lookup;
                }
                // The include root is cast to ConstraintLayout and passed to the binding twice,
                // once as its root and once as the container.
                ConstraintLayout instructionContainer = (ConstraintLayout) instructionRoot;
                missingId = R.id.instruction_banner;
                ImageView instructionBanner = (ImageView) ViewFinder.find(instructionRoot, R.id.instruction_banner);
                if (instructionBanner == null) {
                    break lookup;
                }
                missingId = R.id.instruction_card;
                // instruction_card, instruction_text, invalid_left_instruction,
                // invalid_right_instruction, scrollview and the guideline are only checked for
                // presence; they are not passed to InstructionLayoutBinding.
                if ((LinearLayout) ViewFinder.find(instructionRoot, R.id.instruction_card) == null) {
                    break lookup;
                }
                missingId = R.id.instruction_text;
                if ((LinearLayout) ViewFinder.find(instructionRoot, R.id.instruction_text) == null) {
                    break lookup;
                }
                missingId = R.id.instruction_title;
                TextView instructionTitle = (TextView) ViewFinder.find(instructionRoot, R.id.instruction_title);
                if (instructionTitle == null) {
                    break lookup;
                }
                missingId = R.id.invalid_left_image;
                ImageView invalidLeftImage = (ImageView) ViewFinder.find(instructionRoot, R.id.invalid_left_image);
                if (invalidLeftImage == null) {
                    break lookup;
                }
                missingId = R.id.invalid_left_instruction;
                if ((LinearLayout) ViewFinder.find(instructionRoot, R.id.invalid_left_instruction) == null) {
                    break lookup;
                }
                missingId = R.id.invalid_right_image;
                ImageView invalidRightImage = (ImageView) ViewFinder.find(instructionRoot, R.id.invalid_right_image);
                if (invalidRightImage == null) {
                    break lookup;
                }
                missingId = R.id.invalid_right_instruction;
                if ((LinearLayout) ViewFinder.find(instructionRoot, R.id.invalid_right_instruction) == null) {
                    break lookup;
                }
                missingId = R.id.kyc_bottom_layout;
                LinearLayout kycBottomLayout = (LinearLayout) ViewFinder.find(instructionRoot, R.id.kyc_bottom_layout);
                if (kycBottomLayout == null) {
                    break lookup;
                }
                missingId = R.id.left_invalid_icon;
                TextViewPlus leftInvalidIcon = (TextViewPlus) ViewFinder.find(instructionRoot, R.id.left_invalid_icon);
                if (leftInvalidIcon == null) {
                    break lookup;
                }
                missingId = R.id.left_invalid_text;
                TextView leftInvalidText = (TextView) ViewFinder.find(instructionRoot, R.id.left_invalid_text);
                if (leftInvalidText == null) {
                    break lookup;
                }
                missingId = R.id.next_button;
                Button nextButton = (Button) ViewFinder.find(instructionRoot, R.id.next_button);
                if (nextButton == null) {
                    break lookup;
                }
                missingId = R.id.right_invalid_icon;
                TextViewPlus rightInvalidIcon = (TextViewPlus) ViewFinder.find(instructionRoot, R.id.right_invalid_icon);
                if (rightInvalidIcon == null) {
                    break lookup;
                }
                missingId = R.id.right_invalid_text;
                TextView rightInvalidText = (TextView) ViewFinder.find(instructionRoot, R.id.right_invalid_text);
                if (rightInvalidText == null) {
                    break lookup;
                }
                missingId = R.id.scrollview;
                if ((ScrollView) ViewFinder.find(instructionRoot, R.id.scrollview) == null) {
                    break lookup;
                }
                missingId = R.id.top_valid_icon;
                TextViewPlus topValidIcon = (TextViewPlus) ViewFinder.find(instructionRoot, R.id.top_valid_icon);
                if (topValidIcon == null) {
                    break lookup;
                }
                missingId = R.id.top_valid_text;
                TextView topValidText = (TextView) ViewFinder.find(instructionRoot, R.id.top_valid_text);
                if (topValidText == null) {
                    break lookup;
                }
                missingId = R.id.upload_button;
                Button uploadButton = (Button) ViewFinder.find(instructionRoot, R.id.upload_button);
                if (uploadButton == null) {
                    break lookup;
                }
                missingId = R.id.verti_guideline_50;
                if ((Guideline) ViewFinder.find(instructionRoot, R.id.verti_guideline_50) == null) {
                    break lookup;
                }
                // Reached only when all twenty lookups succeed, in the order above.
                instructionLayout = new InstructionLayoutBinding(instructionContainer, bottomValidIcon, bottomValidText,
                        instructionContainer, instructionBanner, instructionTitle, invalidLeftImage, invalidRightImage,
                        kycBottomLayout, leftInvalidIcon, leftInvalidText, nextButton, rightInvalidIcon,
                        rightInvalidText, topValidIcon, topValidText, uploadButton, 1);
            }
            // Since slot 3 was non-null here, a null binding can only come from a break. The
            // failure message then appends the missing view's full resource name.
            if (instructionLayout == null) {
                ErrorHelper.fail("Missing required view with ID: ".concat(instructionRoot.getResources().getResourceName(missingId)));
                throw null;
            }
        }
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        Object toolbarSlot = views[2];
        // A missing toolbar include leaves innerBinding null instead of failing.
        FragmentBinding fragmentBinding = toolbarSlot != null ? FragmentBinding.bind((View) toolbarSlot) : null;
        this.toolbarLayout = toolbarLayout;
        this.indicatorLayout = indicatorLayout;
        this.contentBinding = instructionLayout;
        this.rootLayout = rootLayout;
        this.innerBinding = fragmentBinding;
        // The flags start at -1 and are set to 1 under the lock before requestRebind, so a rebind
        // is pending when construction ends.
        this.mDirtyFlags = -1L;
        // Clearing the tags on the toolbar and root layouts removes the binding tags that
        // mapBindings read.
        this.toolbarLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty and schedules a rebind, which here only clears the flag again.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any ID signals that no variable was set.
        return false;
    }
}
