/*
 * Wraps the inflated view_trade_slider layout: inflate creates the view and passes it to bind,
 * which requires thirteen child views, checked one at a time in a fixed order, and throws naming
 * the first absent id; only when all are found is the binding built around the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import com.taldaria.wazirx.R;

/** The trade amount slider: the slider with its thumb label, the 0/25/50/75/100 % labels and the tick marks under it. */
public final class TradeSliderBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The five percentage fields and the five tick fields are declared, passed and checked in the
     * order 0, 100, 25, 50, 75, not in numeric order.
     */
    public final TextView percentage0;
    public final TextView percentage100;
    public final TextView percentage25;
    public final TextView percentage50;
    public final TextView percentage75;
    public final LinearLayout percentageContainer;
    public final Slider slider;
    public final TextView thumbLabel;
    public final View tick0;
    public final View tick100;
    public final View tick25;
    public final View tick50;
    public final View tick75;

    /**
     * Arguments are positional and nine of them share the types TextView or View, so swapping two,
     * say percentage25 and percentage50, still compiles and silently binds the wrong label; keep
     * call sites in the declared order.
     */
    public TradeSliderBinding(ConstraintLayout root, TextView percentage0, TextView percentage100, TextView percentage25, TextView percentage50, TextView percentage75, LinearLayout percentageContainer, Slider slider, TextView thumbLabel, View tick0, View tick100, View tick25, View tick50, View tick75) {
        this.root = root;
        this.percentage0 = percentage0;
        this.percentage100 = percentage100;
        this.percentage25 = percentage25;
        this.percentage50 = percentage50;
        this.percentage75 = percentage75;
        this.percentageContainer = percentageContainer;
        this.slider = slider;
        this.thumbLabel = thumbLabel;
        this.tick0 = tick0;
        this.tick100 = tick100;
        this.tick25 = tick25;
        this.tick50 = tick50;
        this.tick75 = tick75;
    }

    /**
     * Returns the same root passed to the constructor, the view a host attaches or sets as
     * content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TradeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater is given false so parent only lends its layout parameters; the view is then
     * added explicitly when asked, which needs a non-null parent.
     */
    public static TradeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_trade_slider, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so at most one missing view is
     * reported per call even when several are absent.
     */
    public static TradeSliderBinding bind(View view) {
        // id is reassigned before every lookup, so when a check fails it still holds the id just
        // tried; for example, a layout lacking tick_50 exits after tick_25 is found, leaving id as
        // tick_50 for the message.
        int id = R.id.percentage_0;
        TextView percentage0 = view.findViewById(id);
        if (percentage0 != null) {
            id = R.id.percentage_100;
            TextView percentage100 = view.findViewById(id);
            if (percentage100 != null) {
                id = R.id.percentage_25;
                TextView percentage25 = view.findViewById(id);
                if (percentage25 != null) {
                    id = R.id.percentage_50;
                    TextView percentage50 = view.findViewById(id);
                    if (percentage50 != null) {
                        id = R.id.percentage_75;
                        TextView percentage75 = view.findViewById(id);
                        if (percentage75 != null) {
                            id = R.id.percentage_container;
                            LinearLayout percentageContainer = view.findViewById(id);
                            if (percentageContainer != null) {
                                id = R.id.slider;
                                Slider slider = view.findViewById(id);
                                if (slider != null) {
                                    id = R.id.thumb_label;
                                    TextView thumbLabel = view.findViewById(id);
                                    if (thumbLabel != null) {
                                        id = R.id.tick_0;
                                        View tick0 = view.findViewById(id);
                                        if (tick0 != null) {
                                            id = R.id.tick_100;
                                            View tick100 = view.findViewById(id);
                                            if (tick100 != null) {
                                                id = R.id.tick_25;
                                                View tick25 = view.findViewById(id);
                                                if (tick25 != null) {
                                                    id = R.id.tick_50;
                                                    View tick50 = view.findViewById(id);
                                                    if (tick50 != null) {
                                                        id = R.id.tick_75;
                                                        View tick75 = view.findViewById(id);
                                                        if (tick75 != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one; the arguments
                                                            // follow the constructor's 0, 100, 25, 50, 75 order.
                                                            return new TradeSliderBinding((ConstraintLayout) view, percentage0, percentage100, percentage25, percentage50, percentage75, percentageContainer, slider, thumbLabel, tick0, tick100, tick25, tick50, tick75);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
