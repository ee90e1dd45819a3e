/*
 * Fills a RecyclerView list of session rows from items. getItemViewType picks a row kind for each
 * item, and onCreateViewHolder inflates the matching layout, checks its child views and wraps them
 * in a holder tied to activity. onBindViewHolder then themes the holder and binds the item at that
 * position. When a required child view is missing, creation reports it through
 * Failures.missingView with the resource name and returns null instead of a holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionResponse;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

import java.util.List;

/**
 * Rows use view types from getItemViewType: 0 for DefaultBase, 1 for TaggedFlag, 2 for SessionDeviceItem,
 * 4 for everything else.
 */
public final class ActiveSessionsAdapter extends BaseRecyclerAdapter {

  public List<SectionState> items;
  public Context context;
  public ActiveSessionsActivity activity;
  public DeviceSessionResponse sessionResponse;

  @Override
  public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ActiveSessionsActivity activity = this.activity;
    // context is overwritten with the parent's context every time a holder is created.
    this.context = parent.getContext();
    // missingId always names the view whose absence triggers the error message; each case updates
    // it just before looking that view up.
    int missingId = R.id.item_title;
    switch (viewType) {
      case 0: {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_active_session_header_title, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        TextView title = (TextView) ViewFinder.find(view, R.id.item_title);
        if (title != null) {
          return new ActiveSessionsBinder(new ActiveDevicesHeaderBinding(layout, layout, title), activity);
        }
        Failures.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_title)));
        return null;
      }
      case 1: {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_active_session_header, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        TextView title = (TextView) ViewFinder.find(view, R.id.item_title);
        if (title != null) {
          // Set only after the title is found, so a missing title reports item_title and a missing
          // button reports logout_all.
          missingId = R.id.logout_all;
          Button logoutAll = (Button) ViewFinder.find(view, R.id.logout_all);
          if (logoutAll != null) {
            return new ActiveSessionsBinder(new InAppManager(layout, layout, title, logoutAll, 14), activity);
          }
        }
        Failures.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
      }
      case 4: {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_settings_default, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Looks up each child in turn; missingId names the first one not found.
        bind: {
          missingId = R.id.item_accessory;
          TextViewPlus accessory = (TextViewPlus) ViewFinder.find(view, R.id.item_accessory);
          if (accessory == null) break bind;
          missingId = R.id.item_background;
          // item_background and item_text_container are only checked for presence; neither is
          // passed to SettingsItemBinding.
          if ((ConstraintLayout) ViewFinder.find(view, R.id.item_background) == null) break bind;
          missingId = R.id.item_icon;
          ImageView icon = (ImageView) ViewFinder.find(view, R.id.item_icon);
          if (icon == null) break bind;
          missingId = R.id.item_subtitle;
          TextView subtitle = (TextView) ViewFinder.find(view, R.id.item_subtitle);
          if (subtitle == null) break bind;
          missingId = R.id.item_text_container;
          if ((ConstraintLayout) ViewFinder.find(view, R.id.item_text_container) == null) break bind;
          missingId = R.id.item_title;
          TextView title = (TextView) ViewFinder.find(view, R.id.item_title);
          if (title == null) break bind;
          missingId = R.id.item_value;
          TextView value = (TextView) ViewFinder.find(view, R.id.item_value);
          if (value == null) break bind;
          missingId = R.id.separator;
          View separator = ViewFinder.find(view, R.id.separator);
          if (separator == null) break bind;
          SettingsItemBinding binding = new SettingsItemBinding(layout, layout, accessory, icon, subtitle, title, value,
              separator);
          return new SettingsItemViewHolder(binding, activity);
        }
        // Reached only by breaking out of bind, with missingId naming the first absent child.
        Failures.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
      }
      // View type 2 and any unlisted type, including 3, share the device-session layout, which is
      // inflated through its binding without per-ID checks here.
      case 2:
      default:
        ActiveSessionItemBinding binding = ActiveSessionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new DeviceSessionViewHolder(binding, activity);
    }
  }

  @Override
  public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
    BaseSectionBinder holder = (BaseSectionBinder) viewHolder;
    // Assumes every holder made by onCreateViewHolder is a BaseSectionBinder.
    holder.applyTheme();
    // The theme is applied before each bind, so a holder reused for another position is re-themed
    // first.
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    SectionState listItem = items.get(position);
    // The instanceof checks run in this order, so an item matching several types gets the first
    // match; 3 is never returned.
    if (listItem instanceof DefaultBase) {
      return 0;
    } else if (listItem instanceof TaggedFlag) {
      return 1;
    } else if (listItem instanceof SessionDeviceItem) {
      return 2;
    }
    return 4;
  }

}
