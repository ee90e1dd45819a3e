/*
 * Shows a list of wallet providers for a host activity, one row per provider with a title, a check
 * mark and a separator. onCreateViewHolder inflates the row layout and binds its three child
 * views. onBindViewHolder then fills a row from the provider at that position. A row whose
 * provider ID equals selectedId shows the check mark and a semi-bold title, and every other row
 * hides the mark and uses the regular style. Each row gets a click listener that carries this
 * adapter and the row's position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.WalletProvider;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity;

import java.util.List;

public final class AddressProviderAdapter extends RecyclerView.Adapter {

    public final AddressVerificationDestinationActivity destinationActivity;
    public List providers;
    public final long selectedId;
    public final AddressVerificationDestinationActivity hostActivity;

    public AddressProviderAdapter(AddressVerificationDestinationActivity context, List providers, long selectedId, AddressVerificationDestinationActivity destinationActivity) {
        super();
        // Throws NullPointerException at once if providers is null, so getItemCount never meets a
        // null list.
        providers.getClass();
        hostActivity = context;
        this.providers = providers;
        this.selectedId = selectedId;
        this.destinationActivity = destinationActivity;
    }

    @Override
    public final int getItemCount() {
        return providers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();

        AddressProviderViewHolder viewHolder = (AddressProviderViewHolder) holder;
        AddressProviderAdapter adapter = viewHolder.adapter;
        WalletProvider provider = (WalletProvider) adapter.providers.get(position);
        FragmentBinding binding = viewHolder.binding;

        TextView titleView = (TextView) binding.title;
        titleView.setText(provider.getName());

        long id = provider.getId();

        // Compares against the ID fixed at construction; selectedId is final, so showing a
        // different selection needs a new adapter.
        if (id == adapter.selectedId) {
            TextViewPlus checkedView = (TextViewPlus) binding.checked;
            checkedView.setVisibility(View.VISIBLE);

            titleView.setTextAppearance(R.style.large_semi_bold);
        } else {
            TextViewPlus checkedView = (TextViewPlus) binding.checked;
            // INVISIBLE rather than GONE keeps the check mark's space in the layout, so rows keep
            // the same layout whether selected or not.
            checkedView.setVisibility(View.INVISIBLE);

            titleView.setTextAppearance(R.style.large_regular);
        }

        viewHolder.itemView.setOnClickListener(new AddressProviderClickListener(adapter, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.list_item_address_provider, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // i always holds the ID of the view about to be looked up, so a failed lookup leaves i
        // naming that view for the report; for example, if item_title is absent, i is item_title
        // when the chain stops.
        int i = R.id.item_checked;
        TextViewPlus checked = (TextViewPlus) ViewFinder.findChildViewById(view, R.id.item_checked);
        if (checked != null) {
            i = R.id.item_title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.item_title);
            if (title != null) {
                i = R.id.separator;
                View sep = ViewFinder.findChildViewById(view, R.id.separator);
                if (sep != null) {
                    FragmentBinding binding = new FragmentBinding(layout, layout, checked, title, sep, 17);
                    return new AddressProviderViewHolder(this, binding);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
