package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldaria.wazirx.models.BlockchainNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposit screen's network tabs: one DepositAddressFragment per network of [currency], titled
 * with the network's name. DepositPresenter sets [networks] and calls [refresh].
 */
public final class NetworkPagerAdapter extends FragmentStatePagerAdapter {
    public String currency;
    public List<BlockchainNetwork.Network> networks = new ArrayList<>();

    public NetworkPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        return networks != null ? networks.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // DepositAddressFragment reads "currency" and the network as a JSON map under "network".
        Bundle arguments = new Bundle();
        arguments.putString("currency", currency);
        arguments.putString("network", GsonUtils.toJson(networks.get(position)));
        DepositAddressFragment fragment = new DepositAddressFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BlockchainNetwork.Network network = networks.get(position);
        return network.getName() != null ? network.getName() : network.getNetwork();
    }

    /** Every page is rebuilt on refresh, so a new network list replaces the old tabs. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Rebuilds the tabs from [networks]. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
