/*
 * Holds typed references to the views of one inflated info card row, so the row's holder reads
 * each label without looking it up again. inflate builds the row, checks that each of the six
 * child ids is present, then passes the found views to the constructor; getRoot hands back the
 * outer layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * Binding of layout/list_item_info_card (ItemViewHolder): a card with three small labels, a value and a tag.
 */
public final class RowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout cardContainer;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView valueLabel;
    public final TextView tagLabel;

    public RowBinding(ConstraintLayout root, ConstraintLayout cardContainer, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView valueLabel, TextView tagLabel) {
        this.root = root;
        this.cardContainer = cardContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.valueLabel = valueLabel;
        this.tagLabel = tagLabel;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params and the caller
     * must add the view itself.
     */
    public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_info_card, parent, false);
        int[] ids = {R.id.card_container, R.id.first_label, R.id.second_label, R.id.third_label, R.id.value_label,
                R.id.tag_label};
        // Every id is checked before any view is handed out, so a missing one fails at once with a
        // NullPointerException naming the resource instead of leaving a field null.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The inflated root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException. Each view is looked up a second time here, after the loop above
        // proved that it exists.
        return new RowBinding((ConstraintLayout) view, view.findViewById(R.id.card_container),
                view.findViewById(R.id.first_label), view.findViewById(R.id.second_label),
                view.findViewById(R.id.third_label), view.findViewById(R.id.value_label),
                view.findViewById(R.id.tag_label));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
