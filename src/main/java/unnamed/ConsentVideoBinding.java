/*
 * Holds typed references to the views of the consent card layout, so callers reach them without
 * looking up ids. inflate builds the layout and passes it to bind, which finds each required child
 * by id and wraps them all in one instance. The root view serves as both root and container. If
 * any required child is missing, bind throws instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The consent step of third-party user verification: a card with description, helper video player, title, two instruction lines and the action button. */
public final class ConsentVideoBinding implements ViewBinding {
    /**
     * The inflated layout's top view; container below is the same object, because bind passes the
     * view for both.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final CardView cardView;
    public final TextView descriptionLabel;
    public final ConstraintLayout playerContainer;
    public final PlayerView playerView;
    public final TextView titleLabel;
    public final TextView firstInstructionLabel;
    public final TextView secondInstructionLabel;
    public final Button actionButton;

    public ConsentVideoBinding(ConstraintLayout root, ConstraintLayout container, CardView cardView, TextView descriptionLabel, ConstraintLayout playerContainer, PlayerView playerView, TextView titleLabel, TextView firstInstructionLabel, TextView secondInstructionLabel, Button actionButton) {
        this.root = root;
        this.container = container;
        this.cardView = cardView;
        this.descriptionLabel = descriptionLabel;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.titleLabel = titleLabel;
        this.firstInstructionLabel = firstInstructionLabel;
        this.secondInstructionLabel = secondInstructionLabel;
        this.actionButton = actionButton;
    }

    /**
     * Returns the root field, the view a caller adds to the screen or sets as content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating without attaching, which leaves the caller to place the returned
     * root.
     */
    public static ConsentVideoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ConsentVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and then added by hand, so the parent's layout
        // params still apply while attaching stays optional; with attachToParent true the parent
        // must not be null.
        View view = inflater.inflate(R.layout.layout_confirm_verify_user, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConsentVideoBinding bind(View view) {
        // Each lookup first stores its id in id, so when a child is missing the exception names
        // the lookup that failed; for example, a layout without title_label throws after the first
        // four lookups succeed.
        int id = R.id.card_view;
        CardView cardView = view.findViewById(id);
        if (cardView != null) {
            id = R.id.description_label;
            TextView descriptionLabel = view.findViewById(id);
            if (descriptionLabel != null) {
                id = R.id.player_container;
                ConstraintLayout playerContainer = view.findViewById(id);
                if (playerContainer != null) {
                    id = R.id.player_view;
                    PlayerView playerView = view.findViewById(id);
                    if (playerView != null) {
                        id = R.id.title_label;
                        TextView titleLabel = view.findViewById(id);
                        if (titleLabel != null) {
                            id = R.id.verification_instructions_1;
                            TextView firstInstructionLabel = view.findViewById(id);
                            if (firstInstructionLabel != null) {
                                id = R.id.verification_instructions_2;
                                TextView secondInstructionLabel = view.findViewById(id);
                                if (secondInstructionLabel != null) {
                                    id = R.id.verify_password_btn;
                                    Button actionButton = view.findViewById(id);
                                    if (actionButton != null) {
                                        // The root must itself be a ConstraintLayout; it is cast
                                        // once for root and once for container, and any other type
                                        // throws ClassCastException.
                                        return new ConsentVideoBinding((ConstraintLayout) view, (ConstraintLayout) view, cardView, descriptionLabel, playerContainer, playerView, titleLabel, firstInstructionLabel, secondInstructionLabel, actionButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
