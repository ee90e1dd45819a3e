/*
 * Builds the header row of a futures history list from its layout and checks it: inflate creates
 * the row and passes it to bind, which finds each required child view in a fixed order and returns
 * a binding that holds them all. If any child is missing, bind throws, so a returned binding never
 * has a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** Header row of a futures history list: the symbol filter (label + selected pair box) and the side/type filter (label + spinner box). */
public final class FuturesHistoryHeaderBinding implements ViewBinding {
    /**
     * root is the inflated view itself, cast in bind, and getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout symbolLayout;
    public final TextView symbolLabel;
    public final ConstraintLayout symbolContainer;
    public final TextView symbolText;
    public final ConstraintLayout sideLayout;
    public final TextView sideLabel;
    public final ConstraintLayout sideContainer;
    public final AppCompatSpinner sideSpinner;

    /**
     * Only stores the references it is given. bind is the path that first checks that every child
     * exists.
     */
    public FuturesHistoryHeaderBinding(ConstraintLayout root, ConstraintLayout headerLayout, ConstraintLayout symbolLayout, TextView symbolLabel, ConstraintLayout symbolContainer, TextView symbolText, ConstraintLayout sideLayout, TextView sideLabel, ConstraintLayout sideContainer, AppCompatSpinner sideSpinner) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.symbolLayout = symbolLayout;
        this.symbolLabel = symbolLabel;
        this.symbolContainer = symbolContainer;
        this.symbolText = symbolText;
        this.sideLayout = sideLayout;
        this.sideLabel = sideLabel;
        this.sideContainer = sideContainer;
        this.sideSpinner = sideSpinner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FuturesHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This form never attaches the row, so the caller or the list adds it later.
        return inflate(inflater, parent, false);
    }

    public static FuturesHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated with the parent but not attached, so the parent's layout params are
        // used. It is added to the parent only when attachToParent is true, and bind runs in both
        // cases.
        View view = inflater.inflate(R.layout.list_item_futures_history_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FuturesHistoryHeaderBinding bind(View view) {
        // id always holds the lookup in progress, so the exception below can name the child that
        // was not found. For example, if side_label is missing, the message names side_label and
        // side_container is never looked up.
        int id = R.id.header_layout;
        ConstraintLayout headerLayout = view.findViewById(id);
        if (headerLayout != null) {
            id = R.id.symbol_layout;
            ConstraintLayout symbolLayout = view.findViewById(id);
            if (symbolLayout != null) {
                id = R.id.symbol_label;
                TextView symbolLabel = view.findViewById(id);
                if (symbolLabel != null) {
                    id = R.id.symbol_container;
                    ConstraintLayout symbolContainer = view.findViewById(id);
                    if (symbolContainer != null) {
                        id = R.id.symbol_text;
                        TextView symbolText = view.findViewById(id);
                        if (symbolText != null) {
                            id = R.id.side_layout;
                            ConstraintLayout sideLayout = view.findViewById(id);
                            if (sideLayout != null) {
                                id = R.id.side_label;
                                TextView sideLabel = view.findViewById(id);
                                if (sideLabel != null) {
                                    id = R.id.side_container;
                                    ConstraintLayout sideContainer = view.findViewById(id);
                                    if (sideContainer != null) {
                                        id = R.id.side_spinner;
                                        AppCompatSpinner sideSpinner = view.findViewById(id);
                                        if (sideSpinner != null) {
                                            // The root view must be a ConstraintLayout. Any other
                                            // root type throws a ClassCastException here, not the
                                            // exception below.
                                            return new FuturesHistoryHeaderBinding((ConstraintLayout) view, headerLayout, symbolLayout, symbolLabel, symbolContainer, symbolText, sideLayout, sideLabel, sideContainer, sideSpinner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message reports the resource name of the
        // last id tried.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
