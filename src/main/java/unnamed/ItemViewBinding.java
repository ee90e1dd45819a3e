/*
 * Holds the views of one of two item layouts so callers can reach them without lookups. The first
 * constructor sets mode 0 and the second sets mode 1. In the two modes, several fields refer to
 * different kinds of view, so callers should check mode before casting a field to a narrower type.
 * getRoot returns rootLayout in both modes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

// Shared by two layouts; mode tells which constructor built it.
public final class ItemViewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * 0 when built by the first constructor, 1 when built by the second.
     */
    public final int mode;
    public final ConstraintLayout rootLayout;
    /**
     * A LinearLayout in mode 0 and a ConstraintLayout in mode 1.
     */
    public final ViewGroup firstGroup;
    public final TextView firstText;
    public final TextView secondText;
    public final ImageView image;
    /**
     * A Button in mode 0 and a plain TextView in mode 1.
     */
    public final TextView actionText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * A LinearLayout in mode 0 and a TextViewPlus in mode 1.
     */
    public final View secondView;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final ConstraintLayout innerLayout;
    /**
     * A LinearLayout in mode 0 and a ConstraintLayout in mode 1.
     */
    public final ViewGroup secondGroup;
    public final TextView eighthText;
    public final TextView ninthText;
    /**
     * An ImageView in mode 0 and a ConstraintLayout in mode 1.
     */
    public final View thirdView;
    public final TextView tenthText;
    /**
     * Any View in mode 0 and a ConstraintLayout in mode 1.
     */
    public final View fourthView;
    public final TextViewPlus styledText;
    public final TextView eleventhText;
    public final TextView twelfthText;

    /**
     * Binds the mode 0 layout. Each argument that is kept goes to the field of the same name;
     * thirdView gets an ImageView and secondView a LinearLayout.
     */
    public ItemViewBinding(ConstraintLayout rootLayout, LinearLayout firstGroup, TextView firstText,
            ImageView firstIcon, TextView secondText, ImageView image, Button actionText, TextView thirdText,
            TextView fourthText, LinearLayout secondView, TextView fifthText, ImageView secondIcon,
            TextView sixthText, TextView seventhText, ConstraintLayout innerLayout, LinearLayout secondGroup,
            TextView eighthText, ImageView thirdIcon, TextView ninthText, ImageView thirdView,
            TextView tenthText, View fourthView, ImageView fourthIcon, TextViewPlus styledText,
            TextView eleventhText, TextView twelfthText) {
        this.mode = 0;
        this.rootLayout = rootLayout;
        this.firstGroup = firstGroup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.image = image;
        this.actionText = actionText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondView = secondView;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.innerLayout = innerLayout;
        this.secondGroup = secondGroup;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.thirdView = thirdView;
        this.tenthText = tenthText;
        this.fourthView = fourthView;
        this.styledText = styledText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
    }

    @Override
    public final View getRoot() {
        // Both layouts have a ConstraintLayout root, so the mode does not change the result.
        switch (mode) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Binds the mode 1 layout. Here firstGroup, secondGroup, thirdView and fourthView receive
     * ConstraintLayouts and secondView a TextViewPlus.
     */
    public ItemViewBinding(ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
            TextView eighthText, TextView ninthText, TextViewPlus styledText, ConstraintLayout innerLayout,
            ConstraintLayout firstGroup, TextViewPlus secondView, TextView tenthText, TextView eleventhText,
            ConstraintLayout secondGroup, TextView twelfthText, ConstraintLayout thirdView, TextView actionText,
            ConstraintLayout fourthView, ImageView image) {
        this.mode = 1;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.styledText = styledText;
        this.innerLayout = innerLayout;
        this.firstGroup = firstGroup;
        this.secondView = secondView;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.secondGroup = secondGroup;
        this.twelfthText = twelfthText;
        this.thirdView = thirdView;
        this.actionText = actionText;
        this.fourthView = fourthView;
        this.image = image;
    }
}
