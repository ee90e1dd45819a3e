/*
 * Inflates or binds the markets tab layout and checks that every child view it needs exists. bind
 * looks up five children by id in a fixed order and stops at the first one it cannot find. It then
 * throws a NullPointerException that names that view's resource. The root is never looked up; it
 * is cast to ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.StatusInfoView;

/**
 * View binding for layout fragment_market_tabs: the markets screen's tab strip in its header and
 * the pager under it that holds one market list per tab, and the spot status banner (hidden until
 * a status is shown).
 */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final StatusInfoView statusInfoView;

    /**
     * Private, so instances come only from bind, after all five lookups have succeeded; that is
     * why every field is non-null.
     */
    private FragmentListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull TabLayout tabLayout, @NonNull ConstraintLayout contentLayout, @NonNull ViewPager viewPager,
            @NonNull StatusInfoView statusInfoView) {
        // root and rootLayout are two names for the same object.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.statusInfoView = statusInfoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters; the caller must add the
        // returned root to a container itself.
        return bind(inflater.inflate(R.layout.fragment_market_tabs, parent, false));
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being sought. On a failed lookup it still holds that
        // id; for example, with no view_pager, the error names R.id.view_pager.
        int id = R.id.header_layout;
        ConstraintLayout headerLayout = rootView.findViewById(id);
        if (headerLayout != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout != null) {
                id = R.id.content_layout;
                ConstraintLayout contentLayout = rootView.findViewById(id);
                if (contentLayout != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        id = R.id.status_info_view;
                        StatusInfoView statusInfoView = rootView.findViewById(id);
                        if (statusInfoView != null) {
                            // If the root is not a ConstraintLayout, this cast throws
                            // ClassCastException, not the NullPointerException below.
                            return new FragmentListBinding((ConstraintLayout) rootView, headerLayout, tabLayout,
                                    contentLayout, viewPager, statusInfoView);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the id into its
        // "package:id/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
