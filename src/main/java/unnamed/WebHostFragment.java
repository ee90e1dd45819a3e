package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.WebViewBottomNavigation;

import wendu.dsbridge.DWebView;

/**
 * Data binding of layout activity_web_view (the in-app browser screen, WebViewActivity): the top
 * bar with its close button and title (also the content layout a screen's extra view, such as the
 * fee dashboard's help, is added to), the web view's container, and the bottom navigation bar.
 */
public final class WebHostFragment extends ViewDataBinding {
    public final LinearLayout rootView;
    /** The screen's content view (the root). */
    public final View contentView;
    public final ConstraintLayout topBar;
    public final TextView titleView;
    public final TextView closeButton;
    public final ConstraintLayout contentLayout;
    public final android.widget.RelativeLayout container;
    public final DWebView webView;
    public final WebViewBottomNavigation bottomNavigation;
    /** Set while a binding pass is pending; the layout has no expressions, so a pass only clears it. */
    public long mDirtyFlags;

    public WebHostFragment(View root) {
        super((Object) null, root, 0);
        rootView = (LinearLayout) root;
        contentView = root;
        topBar = root.findViewById(R.id.web_view_top_bar);
        titleView = root.findViewById(R.id.web_view_title);
        closeButton = root.findViewById(R.id.web_view_close);
        contentLayout = topBar;
        container = root.findViewById(R.id.web_view_container);
        webView = root.findViewById(R.id.web_view);
        bottomNavigation = root.findViewById(R.id.web_view_bottom_navigation);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
