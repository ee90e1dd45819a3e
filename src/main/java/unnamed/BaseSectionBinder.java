package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

/**
 * A row holder of the active sessions list. bind(item) keeps the item, then colours the views,
 * sets the fixed texts and shows the item; rows override the hooks they need.
 */
public class BaseSectionBinder extends BaseViewHolder {
    /** The screen the row reports its taps to. */
    public final ActiveSessionsActivity sessionsView;
    /** The item last bound. */
    public SectionState item;

    public BaseSectionBinder(Object binding, ActiveSessionsActivity sessionsView) {
        super(binding instanceof ViewBinding ? ((ViewBinding) binding).getRoot() : (View) ((InAppManager) binding).root);
        this.sessionsView = sessionsView;
    }

    public void bind(SectionState item) {
        this.item = item;
        bindViews();
        bindText();
        bindState(item);
    }

    public void bindViews() {
    }

    public void bindState(SectionState item) {
    }
}
