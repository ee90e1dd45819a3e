/*
 * Routes slider value changes to one of two custom slider views, picked by the type id given at
 * construction. Only user-initiated changes reach that view's listener. Both branches then refresh
 * the view's tick colours, whatever the source of the change.
 */
package unnamed;

import com.google.android.material.slider.Slider;
import com.taldaria.wazirx.views.custom.TradeSlider;

public final class SliderValueListener implements Slider.OnChangeListener {
    /**
     * Cast to a concrete slider class on each change, so it must match type: 0 for the integer
     * slider and anything else for the other slider class.
     */
    public final LoadingOverlayLayout target;
    public final int type;

    public SliderValueListener(LoadingOverlayLayout sliderReference, int typeId) {
        this.type = typeId;
        this.target = sliderReference;
    }

    @Override
    public void onValueChange(@androidx.annotation.NonNull Slider slider, float value, boolean fromUser) {
        // Forwards to onSliderValueChange, so the same routing can also be called directly.
        onSliderValueChange(slider, value, fromUser);
    }

    public final void onSliderValueChange(Slider sliderBase, float sliderValue, boolean fromUser) {
        int sliderTypeId = type;
        LoadingOverlayLayout targetSlider = target;
        Slider mlSlider = sliderBase;
        switch (sliderTypeId) {
            // Type 0 passes the value to the listener truncated to int, so 3.7 becomes 3.
            case 0: {
                com.taldaria.wazirx.views.custom.Slider mySlider = (com.taldaria.wazirx.views.custom.Slider) targetSlider;
                int defaultStep = com.taldaria.wazirx.views.custom.Slider.DEFAULT_VALUE;
                if (fromUser) {
                    boolean dragging = mySlider.isDragging();
                    SliderListener listener = mySlider.sliderListener;
                    // Dragging and settled changes reach the listener the same way.
                    if (dragging) {
                        if (listener != null) {
                            listener.onValueChange((int) sliderValue);
                        }
                    } else if (listener != null) {
                        listener.onValueChange((int) sliderValue);
                    }
                }
                mySlider.updateTickColors();
                return;
            }
            default: {
                // Any type other than 0 lands here, so a mismatched target fails with
                // ClassCastException.
                TradeSlider sliderControl = (TradeSlider) targetSlider;
                int maxSliderValue = TradeSlider.DEFAULT_INDEX;
                if (fromUser) {
                    boolean dragging = sliderControl.dragging;
                    SliderListener listener = sliderControl.sliderListener;
                    // Drags go to onDragValueChange with the raw float; settled changes go to
                    // onValueChange.
                    if (dragging) {
                        if (listener != null) {
                            listener.onDragValueChange(sliderValue);
                        }
                    } else if (listener != null) {
                        listener.onValueChange(sliderValue);
                    }
                }
                // The thumb label refreshes even for programmatic changes, before the tick
                // colours.
                sliderControl.updateThumbLabel();
                sliderControl.updateTickColors();
                return;
            }
        }
    }
}
