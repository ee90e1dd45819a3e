package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** A funds list section header (layout/list_item_section_cta): the section's title and its call-to-action. */
public final class SectionCtaBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView action;

    public SectionCtaBinding(ConstraintLayout root, TextView title, TextView action) {
        this.root = root;
        this.title = title;
        this.action = action;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SectionCtaBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.list_item_section_cta, parent, false));
    }

    public static SectionCtaBinding bind(View view) {
        int id = R.id.section_title;
        TextView title = view.findViewById(id);
        if (title != null) {
            id = R.id.section_action;
            TextView action = view.findViewById(id);
            if (action != null) {
                return new SectionCtaBinding((ConstraintLayout) view, title, action);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
