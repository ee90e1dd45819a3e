/*
 * Gives typed access to the views of the auto margin top-up explainer layout. inflate builds the
 * layout from R.layout.view_futures_autotopup_info, optionally adds it to a parent, and hands the
 * new view to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find. Callers then read the public
 * fields, which cannot change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The auto margin top-up explainer: toolbar title, three sections (icon, title, body/bullets) and the continue button over its separator. */
public final class ViewFuturesAutotopupInfoBinding implements ViewBinding {
    /**
     * The layout's root view. bind passes the same view for mainLayout, so both fields refer to
     * one object.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout mainLayout;
    public final Button continueButton;
    public final View buttonSeparator;
    public final TextView section1Body;
    public final ImageView section1Icon;
    public final TextView section1Title;
    public final TextView section2Bullets;
    public final ImageView section2Icon;
    public final TextView section2Title;
    public final TextView section3Body;
    public final ImageView section3Icon;
    public final TextView section3Title;
    public final TextView toolbarTitle;

    public ViewFuturesAutotopupInfoBinding(ConstraintLayout root, ConstraintLayout mainLayout, Button continueButton, View buttonSeparator, TextView section1Body, ImageView section1Icon, TextView section1Title, TextView section2Bullets, ImageView section2Icon, TextView section2Title, TextView section3Body, ImageView section3Icon, TextView section3Title, TextView toolbarTitle) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.continueButton = continueButton;
        this.buttonSeparator = buttonSeparator;
        this.section1Body = section1Body;
        this.section1Icon = section1Icon;
        this.section1Title = section1Title;
        // Looked up by R.id.section2_bullet1, the only bullet view this binding keeps.
        this.section2Bullets = section2Bullets;
        this.section2Icon = section2Icon;
        this.section2Title = section2Title;
        this.section3Body = section3Body;
        this.section3Icon = section3Icon;
        this.section3Title = section3Title;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with attachToParent false, so the caller must add the
     * returned root to a view tree itself.
     */
    public static ViewFuturesAutotopupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ViewFuturesAutotopupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the inflater uses parent only to create layout
        // parameters. Adding happens below, and only on request. With a null parent there is no
        // parent to create those parameters from.
        View view = inflater.inflate(R.layout.view_futures_autotopup_info, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup uses View.findViewById, which matches view itself as well as its whole subtree.
     * Lookups run in the fixed order below, and each one sits inside the check of the one before,
     * so the first null ends the chain.
     */
    public static ViewFuturesAutotopupInfoBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when the chain falls through it
        // names the missing view. For example, if continue_button exists but
        // continue_button_separator does not, the message names continue_button_separator.
        int id = R.id.continue_button;
        Button continueButton = view.findViewById(id);
        if (continueButton != null) {
            id = R.id.continue_button_separator;
            View buttonSeparator = view.findViewById(id);
            if (buttonSeparator != null) {
                id = R.id.section1_body;
                TextView section1Body = view.findViewById(id);
                if (section1Body != null) {
                    id = R.id.section1_icon;
                    ImageView section1Icon = view.findViewById(id);
                    if (section1Icon != null) {
                        id = R.id.section1_title;
                        TextView section1Title = view.findViewById(id);
                        if (section1Title != null) {
                            id = R.id.section2_bullet1;
                            TextView section2Bullets = view.findViewById(id);
                            if (section2Bullets != null) {
                                id = R.id.section2_icon;
                                ImageView section2Icon = view.findViewById(id);
                                if (section2Icon != null) {
                                    id = R.id.section2_title;
                                    TextView section2Title = view.findViewById(id);
                                    if (section2Title != null) {
                                        id = R.id.section3_body;
                                        TextView section3Body = view.findViewById(id);
                                        if (section3Body != null) {
                                            id = R.id.section3_icon;
                                            ImageView section3Icon = view.findViewById(id);
                                            if (section3Icon != null) {
                                                id = R.id.section3_title;
                                                TextView section3Title = view.findViewById(id);
                                                if (section3Title != null) {
                                                    id = R.id.toolbar_title;
                                                    TextView toolbarTitle = view.findViewById(id);
                                                    if (toolbarTitle != null) {
                                                        // The root is cast to ConstraintLayout for both root
                                                        // and mainLayout. A layout whose root is another
                                                        // type fails here with ClassCastException, after all
                                                        // eleven lookups have succeeded.
                                                        return new ViewFuturesAutotopupInfoBinding((ConstraintLayout) view, (ConstraintLayout) view, continueButton, buttonSeparator, section1Body, section1Icon, section1Title, section2Bullets, section2Icon, section2Title, section3Body, section3Icon, section3Title, toolbarTitle);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
