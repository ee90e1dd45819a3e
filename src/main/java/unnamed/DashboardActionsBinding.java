/*
 * A plain view binding for the dashboard actions card. inflate builds the view tree and hands it
 * to bind, which finds each child by id and passes them to the constructor. Unlike the data
 * bindings there is no id table or dirty state; the fields are fixed once built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of layout view_dashboard_actions (the dashboard's actions card): header texts, info icon, action blocks. */
public final class DashboardActionsBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout headerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextViewPlus infoView;
    public final LinearLayoutCompat actionsContainer;

    public DashboardActionsBinding(LinearLayoutCompat root, ConstraintLayout headerView, TextView titleView, TextView subtitleView,
            TextViewPlus infoView, LinearLayoutCompat actionsContainer) {
        this.root = root;
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.actionsContainer = actionsContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static DashboardActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand afterwards keeps the returned view the
        // layout root even when attaching; attachToParent true with a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.view_dashboard_actions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DashboardActionsBinding bind(View view) {
        // The root must be a LinearLayoutCompat or the cast throws; a missing child id gives a
        // null field rather than an exception.
        return new DashboardActionsBinding((LinearLayoutCompat) view, view.findViewById(R.id.header_view),
                view.findViewById(R.id.title_view), view.findViewById(R.id.subtitle_view), view.findViewById(R.id.info_view),
                view.findViewById(R.id.actions_container));
    }
}
