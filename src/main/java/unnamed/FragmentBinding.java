package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * A view binding shared by several small layouts: a root and up to four child views, told apart
 * by {@link #type}. The named fields are the same four slots under the names each layout gives
 * them. {@link #bind(View)} binds the included toolbar layout.
 */
public final class FragmentBinding implements ViewBinding {
    /** Type of the included toolbar layout bound by {@link #bind(View)}. */
    public static final int TYPE_TOOLBAR = 0;
    /** Type of the address provider row: its slots are the row, the check mark, the title, the separator. */
    public static final int TYPE_PROVIDER_ROW = 17;

    public final View root;
    public final View rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final int type;

    // Funds list screen: empty state, currency list, status, swipe refresh.
    public final View emptyStateView;
    public final View fundsCurrencyListView;
    public final View fundsStatusView;
    public final View swipeRefreshLayout;

    // Titled section row: container, title, limits container, divider.
    public final View container;
    public final View title;
    public final TextView itemTitle;
    public final LinearLayout limitsContainer;
    public final View divider;

    // Selectable row: check mark.
    public final View checked;

    // Included toolbar: toolbar, back button (title as above).
    public final View toolbar;
    public final View backButton;

    // The same included toolbar under the names the KYC and wallet screens give it: the title, the
    // toolbar itself, the back (navigation) icon, and, where the toolbar carries the help bar
    // (layout_help), the help button and that bar's binding. Set by bind(View); null elsewhere.
    public View titleView;
    public View toolbarTitle;
    public View toolbarView;
    public View navigationIcon;
    public View toolbarRightText;
    public View helpButton;
    public ToolbarBinding helpBar;
    public ToolbarBinding helpLayout;
    public ToolbarBinding toolbarContent;
    public ToolbarBinding overlay;
    /** The action bar variant (title text, action button, action bar): set by bind(View) too. */
    public TextView titleText;
    public TextView actionButton;
    public ToolbarBinding actionBar;

    public FragmentBinding(View root, View firstView, View secondView, View thirdView, View fourthView, int type) {
        this.root = root;
        this.rootView = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.type = type;
        this.emptyStateView = firstView;
        this.fundsCurrencyListView = secondView;
        this.fundsStatusView = thirdView;
        this.swipeRefreshLayout = fourthView;
        this.container = firstView;
        this.itemTitle = secondView instanceof TextView ? (TextView) secondView : null;
        this.limitsContainer = thirdView instanceof LinearLayout ? (LinearLayout) thirdView : null;
        this.divider = fourthView;
        this.checked = secondView;
        this.title = type == TYPE_PROVIDER_ROW ? thirdView : secondView;
        this.toolbar = firstView;
        this.backButton = thirdView;
    }

    /** Binds the included toolbar layout whose root is {@code view}. */
    public static FragmentBinding bind(View view) {
        View bar = view instanceof Toolbar ? view : view.findViewById(R.id.toolbar);
        if (bar == null) {
            bar = view;
        }
        View title = view.findViewById(R.id.toolbar_title);
        View back = view.findViewById(R.id.toolbar_button_back);
        FragmentBinding binding = new FragmentBinding(view, bar, title, back, null, TYPE_TOOLBAR);
        binding.titleView = title;
        binding.toolbarTitle = title;
        binding.toolbarView = bar;
        binding.navigationIcon = back;
        binding.toolbarRightText = view.findViewById(R.id.toolbar_subtitle);
        View help = view.findViewById(R.id.help_button);
        if (help != null) {
            ToolbarBinding helpBar = ToolbarBinding.bind(view);
            binding.helpButton = help;
            binding.helpBar = helpBar;
            binding.helpLayout = helpBar;
            binding.toolbarContent = helpBar;
            binding.overlay = helpBar;
            binding.actionBar = helpBar;
        }
        binding.titleText = title instanceof TextView ? (TextView) title : null;
        View action = view.findViewById(R.id.action_button);
        binding.actionButton = action instanceof TextView ? (TextView) action : null;
        return binding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
