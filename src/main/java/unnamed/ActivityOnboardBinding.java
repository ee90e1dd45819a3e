/*
 * Data binding of layout activity_onboard. One pass over the view tree (mapBindings) collects the
 * views listed in sViewsWithIds into an array by index, and the private constructor casts each
 * slot into its typed field. A dirty-flag word tracks whether a rebind is pending: the
 * constructor's invalidateAll sets it and schedules a rebind, and executeBindings clears it. No
 * layout variables exist, so setVariable and onFieldChange refuse everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_onboard: one field per view with an id, no variables.
 */
public class ActivityOnboardBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 21 are used
     * and slot 0 is never read. Example: R.id.view_pager maps to 18, so bindings[18] becomes
     * viewPager.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.apple_button, 1);
        sViewsWithIds.put(R.id.apple_icon, 2);
        sViewsWithIds.put(R.id.apple_text, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
        sViewsWithIds.put(R.id.dots_indicator, 5);
        sViewsWithIds.put(R.id.email_button, 6);
        sViewsWithIds.put(R.id.email_icon, 7);
        sViewsWithIds.put(R.id.email_text, 8);
        sViewsWithIds.put(R.id.footer, 9);
        sViewsWithIds.put(R.id.google_button, 10);
        sViewsWithIds.put(R.id.google_icon, 11);
        sViewsWithIds.put(R.id.google_text, 12);
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.login_button, 14);
        sViewsWithIds.put(R.id.native_auth_layout, 15);
        sViewsWithIds.put(R.id.sign_up_button, 16);
        sViewsWithIds.put(R.id.skip_button, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
        sViewsWithIds.put(R.id.web_auth_layout, 19);
        // Adding a view needs three changes together: a fresh slot here, a matching cast in the
        // constructor, and a larger count in mapBindings. The count is 22 now so that slot 21
        // fits.
        sViewsWithIds.put(R.id.google_login_container, 20);
        sViewsWithIds.put(R.id.apple_login_container, 21);
    }

    public final FrameLayout rootLayout;
    public final LinearLayout appleButton;
    public final ImageView appleIcon;
    public final TextView appleText;
    public final TextView continueButton;
    public final DotsIndicator dotsIndicator;
    public final LinearLayout emailButton;
    public final ImageView emailIcon;
    public final TextView emailText;
    public final LinearLayout footer;
    public final LinearLayout googleButton;
    public final ImageView googleIcon;
    public final TextView googleText;
    public final LinearLayout header;
    public final TextView loginButton;
    public final LinearLayout nativeAuthLayout;
    public final TextView signUpButton;
    public final TextView skipButton;
    public final ViewPager viewPager;
    public final LinearLayout webAuthLayout;
    /** The boxes around the Google and Apple buttons (the progress shows there while the provider's page loads). */
    public final ConstraintLayout googleLoginContainer;
    public final ConstraintLayout appleLoginContainer;
    /**
     * Starts at -1 (all bits set) until invalidateAll runs; 1 then means a rebind is pending, and
     * 0 that executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityOnboardBinding(View root) {
        // 22 is the array length: one more than the highest slot in sViewsWithIds.
        this(root, mapBindings((DataBindingComponent) null, root, 22, null, sViewsWithIds));
    }

    private ActivityOnboardBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (FrameLayout) root;
        this.appleButton = (LinearLayout) bindings[1];
        this.appleIcon = (ImageView) bindings[2];
        this.appleText = (TextView) bindings[3];
        this.continueButton = (TextView) bindings[4];
        this.dotsIndicator = (DotsIndicator) bindings[5];
        this.emailButton = (LinearLayout) bindings[6];
        this.emailIcon = (ImageView) bindings[7];
        this.emailText = (TextView) bindings[8];
        this.footer = (LinearLayout) bindings[9];
        this.googleButton = (LinearLayout) bindings[10];
        this.googleIcon = (ImageView) bindings[11];
        this.googleText = (TextView) bindings[12];
        this.header = (LinearLayout) bindings[13];
        this.loginButton = (TextView) bindings[14];
        this.nativeAuthLayout = (LinearLayout) bindings[15];
        this.signUpButton = (TextView) bindings[16];
        this.skipButton = (TextView) bindings[17];
        this.viewPager = (ViewPager) bindings[18];
        this.webAuthLayout = (LinearLayout) bindings[19];
        this.googleLoginContainer = (ConstraintLayout) bindings[20];
        this.appleLoginContainer = (ConstraintLayout) bindings[21];
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind at construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this binding's lock, as are hasPendingBindings and executeBindings, so the
        // flag is read and written consistently across threads.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply; only the pending flag is cleared.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
