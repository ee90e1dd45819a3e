/*
 * Inflates view_kyc_file_field without attaching it, then looks up the container and count label
 * inside it. If either view is absent, inflation stops with a NullPointerException naming that
 * view's resource id, so callers get either a complete binding or no binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldaria.wazirx.R;

/**
 * View binding of view_kyc_file_field, a KYC file field (FileFieldView): the container of its
 * document rows and the selected-count label below them.
 */
public final class FileFieldBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView countLabel;

    public FileFieldBinding(LinearLayout root, LinearLayout container, TextView countLabel) {
        this.root = root;
        this.container = container;
        this.countLabel = countLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FileFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_kyc_file_field, parent, false);
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.file_field_container);
        TextView countLabel = ViewBindings.findChildViewById(view, R.id.file_field_count);
        if (container == null || countLabel == null) {
            // When both views are missing, only the container's id is reported.
            int id = container == null ? R.id.file_field_container : R.id.file_field_count;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FileFieldBinding((LinearLayout) view, container, countLabel);
    }
}
