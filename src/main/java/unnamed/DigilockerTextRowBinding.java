/*
 * Builds the two-label row used for each text field of the user details. inflate creates the row's
 * layout, then bind looks up its title and value labels and fails at once when either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** A text row of the DigiLocker user details: the field's title and its value. */
public final class DigilockerTextRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleLabel;
    public final TextView valueLabel;

    public DigilockerTextRowBinding(ConstraintLayout root, TextView titleLabel, TextView valueLabel) {
        this.root = root;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DigilockerTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflated with attachToRoot false and then added by hand, so parent still supplies the layout
     * params. attachToParent true with a null parent throws NullPointerException.
     */
    public static DigilockerTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_digilocker_user_text_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id always holds the last id looked up, so the exception names the first label not found; a
     * row with a title but no value label reports details_value_label. The root cast throws
     * ClassCastException if the layout's root is not a ConstraintLayout.
     */
    public static DigilockerTextRowBinding bind(View view) {
        int id = R.id.details_title_label;
        TextView titleLabel = view.findViewById(id);
        if (titleLabel != null) {
            id = R.id.details_value_label;
            TextView valueLabel = view.findViewById(id);
            if (valueLabel != null) {
                return new DigilockerTextRowBinding((ConstraintLayout) view, titleLabel, valueLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
