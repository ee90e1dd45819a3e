package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldaria.wazirx.models.WalletProvider;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity;

/**
 * A wallet provider row of the destination list: the provider at [position] goes back to the
 * address form as "param_selected_provider" (its attributes as JSON) and the list closes.
 */
public final class AddressProviderClickListener implements View.OnClickListener {
    public final AddressProviderAdapter adapter;
    public final int position;
    public final int kind;

    public AddressProviderClickListener(AddressProviderAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WalletProvider provider = (WalletProvider) adapter.providers.get(position);
        AddressVerificationDestinationActivity activity = adapter.destinationActivity;
        Intent data = new Intent();
        data.putExtra("param_selected_provider", GsonUtils.toJson(provider.toAttributes()));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
