/*
 * Styles, labels and fills one of two kinds of section for ActiveSessionsActivity, chosen by kind:
 * 0 wraps an ActiveDevicesHeaderBinding with a text line and a container, and any other value
 * wraps an InAppManager with a header, a logout button and a container. The overridden bindViews,
 * bindText and bindState each switch on kind and cast target back to the type that constructor
 * stored, so the two must stay paired. bindViews applies text appearances and theme colors, and
 * bindText sets string resources. bindState reads the section state to show or hide the header and
 * logout button, and it attaches the logout click handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.text.StringsKt;

public final class ActiveSessionsBinder extends BaseSectionBinder
{
    /**
     * 0 selects the header-binding branches; every method sends any other value through its
     * default branch as the InAppManager case.
     */
    public final int kind;
    /**
     * Held as Object and cast in each method; its real type is fixed by which constructor ran.
     */
    public final Object target;
    
    public ActiveSessionsBinder(final ActiveDevicesHeaderBinding target, final ActiveSessionsActivity activityContext) {
        super(target, activityContext);
        this.kind = 0;
        // getClass() throws NullPointerException when activityContext is null, after super has
        // already received it.
        activityContext.getClass();
        this.target = target;
    }
    
    public ActiveSessionsBinder(final InAppManager target, final ActiveSessionsActivity activityContext) {
        super(target, activityContext);
        this.kind = 1;
        activityContext.getClass();
        this.target = target;
    }
    
    @Override
    public final void bindViews() {
        switch (this.kind) {
            default: {
                final InAppManager inAppManager = (InAppManager)this.target;
                ((TextView)inAppManager.header).setTextAppearance(R.style.small_semi_bold);
                LayoutInflaterHelper.applyTextColor((TextView)inAppManager.header, R.attr.main_text_secondary);
                ((Button)inAppManager.logoutButton).setTextAppearance(R.style.small_medium);
                ((Button)inAppManager.logoutButton).setTextColor(BackgroundStyler.resolveColor(((Button)inAppManager.logoutButton).getContext(), R.attr.danger_text_primary));
                ((ConstraintLayout)inAppManager.container).setBackgroundColor(BackgroundStyler.resolveColor(((ConstraintLayout)inAppManager.container).getContext(), R.attr.main_bg_surface));
                return;
            }
            case 0: {
                final ActiveDevicesHeaderBinding headerBinding = (ActiveDevicesHeaderBinding)this.target;
                headerBinding.text.setTextAppearance(R.style.base_regular);
                final TextView text = headerBinding.text;
                final Context context = text.getContext();
                // Stays 0 when the view has no context; 0 as an ARGB color is fully transparent,
                // so the text would not show.
                int textColor = 0;
                if (context == null) {
                    textColor = 0;
                }
                else {
                    final Resources.Theme theme = context.getTheme();
                    final Lazy lazyHolder = AppSessionManager.lazyHolder;
                    // The attribute is resolved against the current theme plus the active
                    // app theme.
                    textColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[] { R.attr.main_text_secondary }, 0, 0);
                }
                text.setTextColor(textColor);
                final View container = headerBinding.container;
                final Context containerContext = container.getContext();
                int backgroundColor;
                // Same theme lookup as for the text color, here for main_bg_surface; a missing
                // context leaves the background transparent.
                if (containerContext != null) {
                    final Resources.Theme theme = containerContext.getTheme();
                    final Lazy lazyHolder = AppSessionManager.lazyHolder;
                    backgroundColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[] { R.attr.main_bg_surface }, 0, 0);
                }
                else {
                    backgroundColor = 0;
                }
                container.setBackgroundColor(backgroundColor);
                return;
            }
        }
    }
    
    @Override
    public final void bindText() {
        switch (this.kind) {
            default: {
                ((Button)((InAppManager)this.target).logoutButton).setText(((TextView)((InAppManager)this.target).header).getContext().getString(R.string.logout_all));
                return;
            }
            case 0: {
                ((ActiveDevicesHeaderBinding)this.target).text.setText(R.string.active_devices_header_info);
                return;
            }
        }
    }
    
    @Override
    public final void bindState(final SectionState sectionState) {
        switch (this.kind) {
            default: {
                final TaggedFlag taggedFlag = (TaggedFlag)sectionState;
                // The cast above fails with ClassCastException if the state is not a TaggedFlag,
                // and getClass() makes a null state fail with NullPointerException before any view
                // changes.
                taggedFlag.getClass();
                final String name = taggedFlag.name;
                // When StringsKt.isBlank(name) is false, the header shows name upper-cased and is made
                // visible. Otherwise the header is cleared and set to GONE (8). Locale.ROOT keeps
                // the upper-casing independent of the device locale.
                if (!StringsKt.isBlank(name)) {
                    final TextView headerView = (TextView)((InAppManager)this.target).header;
                    GeneralUtils.setUpperCaseText(name, Locale.ROOT, headerView);
                    ((TextView)((InAppManager)this.target).header).setVisibility(View.VISIBLE);
                }
                else {
                    ((TextView)((InAppManager)this.target).header).setText("");
                    ((TextView)((InAppManager)this.target).header).setVisibility(View.GONE);
                }
                // value alone decides whether the logout button is shown; GONE also removes its
                // layout space.
                if (taggedFlag.value) {
                    ((Button)((InAppManager)this.target).logoutButton).setVisibility(View.VISIBLE);
                }
                else {
                    ((Button)((InAppManager)this.target).logoutButton).setVisibility(View.GONE);
                }
                // Both listeners are set on every bind, replacing those from the previous call
                // rather than adding to them; the click listener keeps a reference to this binder.
                CommonUtils2.setNoOpTouchListener((Button)((InAppManager)this.target).logoutButton);
                ((Button)((InAppManager)this.target).logoutButton).setOnClickListener(new LogoutAllDevicesClickListener(this));
                return;
            }
            case 0: {
                ((DefaultBase)sectionState).getClass();
                return;
            }
        }
    }
}
