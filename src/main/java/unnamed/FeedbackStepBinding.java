/*
 * Holds the views of one feedback sheet step and builds them from layout view_feedback_step.
 * inflate creates the view tree with no parent and hands it to bind. bind looks up the eight child
 * views one after another. If all of them are present, it wraps the root and the children in a new
 * binding. If one is absent, it stops at that view and throws, naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextInputView;

/**
 * The views of layout view_feedback_step, one step of the feedback sheet: title, description,
 * subtitle, the options list, the free-text message and the back / continue buttons.
 */
public final class FeedbackStepBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button backBtn;
    public final Button continueBtn;
    public final View divider;
    public final TextInputView message;
    public final RecyclerView rvOptions;
    public final TextView stepDesc;
    public final TextView stepTitle;
    public final TextView subtitle;

    public FeedbackStepBinding(LinearLayout root, Button backBtn, Button continueBtn, View divider, TextInputView message,
            RecyclerView rvOptions, TextView stepDesc, TextView stepTitle, TextView subtitle) {
        this.root = root;
        this.backBtn = backBtn;
        this.continueBtn = continueBtn;
        this.divider = divider;
        this.message = message;
        this.rvOptions = rvOptions;
        this.stepDesc = stepDesc;
        this.stepTitle = stepTitle;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FeedbackStepBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the attach flag and drops the root's layout
        // parameters. The code that later adds this root to a container supplies its own.
        return bind(inflater.inflate(R.layout.view_feedback_step, null, false));
    }

    public static FeedbackStepBinding bind(View view) {
        // id always holds the id of the view being looked up. When the chain stops, the exception
        // below can therefore name exactly that view.
        int id = R.id.back_btn;
        Button backBtn = view.findViewById(id);
        if (backBtn != null) {
            id = R.id.continue_btn;
            Button continueBtn = view.findViewById(id);
            if (continueBtn != null) {
                id = R.id.divider;
                View divider = view.findViewById(id);
                if (divider != null) {
                    id = R.id.message;
                    TextInputView message = view.findViewById(id);
                    if (message != null) {
                        id = R.id.rv_options;
                        RecyclerView rvOptions = view.findViewById(id);
                        if (rvOptions != null) {
                            id = R.id.step_desc;
                            TextView stepDesc = view.findViewById(id);
                            if (stepDesc != null) {
                                id = R.id.step_title;
                                TextView stepTitle = view.findViewById(id);
                                if (stepTitle != null) {
                                    id = R.id.subtitle;
                                    TextView subtitle = view.findViewById(id);
                                    if (subtitle != null) {
                                        // Reached only when all eight lookups found their view.
                                        // The root must be a LinearLayout, or this cast throws.
                                        return new FeedbackStepBinding((LinearLayout) view, backBtn, continueBtn, divider, message,
                                                rvOptions, stepDesc, stepTitle, subtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if back_btn is present but
        // continue_btn is missing, id was last set to continue_btn, so the message names that
        // resource. The views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
