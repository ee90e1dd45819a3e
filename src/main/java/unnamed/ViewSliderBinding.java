/*
 * Gives typed access to a slider and its two tick views. The constructor stores the references as
 * given, and getRoot returns the root layout.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/** The views of layout view_slider: the material slider and its 0% and 100% ticks. */
public final class ViewSliderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Slider slider;
    /**
     * Typed only as View, so code reaches no Slider or TextView methods through these fields.
     */
    public final View tick0;
    public final View tick100;

    public ViewSliderBinding(ConstraintLayout root, Slider slider, View tick0, View tick100) {
        this.root = root;
        this.slider = slider;
        this.tick0 = tick0;
        this.tick100 = tick100;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
