/*
 * Presents a Material Chip to accessibility services as two virtual items, id 0 for the chip and
 * id 1 for a target whose clicks go to chip.h. Hit testing, listing, actions and node filling all
 * branch on these ids.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);

        this.chip = chip;
    }

    @Override
    public final int e(float f, float f2) {
        int i = Chip.w;
        Chip chip = this.chip;
        // Returns 1 only when chip.d() holds and the point lies inside the shape from
        // Chip.a(chip); every other point maps to 0.
        return (chip.d() && Chip.a(chip).contains(f, f2)) ? 1 : 0;
    }

    @Override
    public final void f(ArrayList arrayList) {
        int i = 0;
        // Id 0 is always present; id 1 is added only when chip.d() holds, the drawable exists with
        // U set, and h is non-null.
        arrayList.add(0);
        int i2 = Chip.w;
        Chip chip = this.chip;
        if (chip.d() && chip.e != null && chip.e.U && chip.h != null) {
            i = 1;
        }
        if (i != 0) {
            arrayList.add(1);
        }
    }

    @Override
    public final boolean i(int i, int i2, Bundle bundle) {
        boolean handled;
        // Only action 16, AccessibilityNodeInfo.ACTION_CLICK, is handled; any other action, or an
        // id other than 0 or 1, returns false.
        if (i2 != 16) {
            return false;
        }
        Chip chip = this.chip;
        if (i == 0) {
            return chip.performClick();
        }
        if (i != 1) {
            return false;
        }
        // Id 1 plays the click sound even with no listener set, but reports handled only when
        // chip.h received onClick.
        chip.playSoundEffect(0);
        if (chip.h != null) {
            chip.h.onClick(chip);
            handled = true;
        } else {
            handled = false;
        }
        if (chip.s) {
            chip.r.n(1, 1);
        }
        return handled;
    }

    @Override
    public final void j(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
        Chip chip = this.chip;
        ChipDrawable chipDrawable = chip.e;
        boolean z = false;
        if (chipDrawable != null && chipDrawable.a0) {
            z = true;
        }
        accessibilityNodeInfo.setCheckable(z);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        accessibilityNodeInfoCompat.m(chip.getAccessibilityClassName());
        accessibilityNodeInfoCompat.y(chip.getText());
    }

    @Override
    public final void k(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int i2 = MaterialStrings.mtrl_chip_close_icon_content_description;
                // A null or empty text becomes an empty string before formatting, and trim drops
                // leading or trailing whitespace from the formatted result.
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                accessibilityNodeInfo.setContentDescription(context.getString(i2, text).trim());
            }
            accessibilityNodeInfoCompat.k(Chip.b(chip));
            accessibilityNodeInfoCompat.b(AccessibilityActionCompat.e);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            accessibilityNodeInfoCompat.m(Button.class.getName());
            return;
        }
        // Any id other than 1 gets an empty description and the bounds in Chip.x.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfoCompat.k(Chip.x);
    }

    @Override
    public final void l(int i, boolean z) {
        Chip chip = this.chip;
        if (i == 1) {
            chip.m = z;
        }
        // When V is set, c0 gets the pressed-and-enabled states while m is true and P0 otherwise;
        // the chip redraws only if c0 returns true.
        if (chip.e.V != null ? chip.e.c0(chip.m ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} : ChipDrawable.P0) : false) {
            chip.refreshDrawableState();
        }
    }
}
