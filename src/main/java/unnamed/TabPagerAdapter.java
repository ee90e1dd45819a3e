/*
 * Fragment pager adapter that works in one of two modes, fixed by the constructor used. In mode 0
 * it holds parallel lists: addPage appends a fragment and its title, and getCount, getPageTitle
 * and getItem read them by index. Mode 1 reuses the same untyped fields: pages is read as a
 * String[] of titles and pageTitles as the Wallet. In mode 1, getItem builds a fresh fragment for
 * each position, carrying the wallet's currency configuration as JSON. Only the scroll-state
 * callback has a mode-0 branch.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.exchange.futures.myActivity.MyFuturesActivity;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements PageChangeListener
{
    /**
     * Mode 0 constructor: passes behavior 0 to the superclass and starts with empty page and title
     * lists.
     */
    public TabPagerAdapter(FragmentManager fm)
    {
        super(fm, 0);
        this.mode = 0;
        this.pages = new ArrayList();
        this.pageTitles = new ArrayList();
    }

    public final int mode;
    /**
     * Read as an ArrayList of fragments in mode 0 and as a String[] of titles in mode 1.
     */
    public Object pages;
    public Object pageListener;
    /**
     * Read as an ArrayList of titles in mode 0 and as the Wallet in mode 1, which setWallet
     * assigns.
     */
    public Serializable pageTitles;

    private void onPageSelectedForList(int position)
    {
    }

    private void onPageSelectedForWallet(int position)
    {
    }

    private void onPageScrolledForList(float positionOffset, int position)
    {
    }

    private void onPageScrolledForWallet(float positionOffset, int position)
    {
    }

    private void onPageScrollStateChangedForWallet(int state)
    {
    }

    @Override
    public final int getCount()
    {
        switch (this.mode)
        {
            case 0:
                return ((ArrayList) this.pages).size();
            default:
                // Mode 1 counts the title array, so two titles give two tabs.
                return ((String[]) this.pages).length;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        switch (this.mode)
        {
            case 0:
                return (CharSequence) ((ArrayList) this.pageTitles).get(position);
            default:
                return ((String[]) this.pages)[position];
        }
    }

    @Override
    public final Fragment getItem(int i)
    {
        switch (this.mode)
        {
            case 0:
                // Mode 0 returns the stored fragment instance itself rather than creating one.
                return (Fragment) ((ArrayList) this.pages).get(i);
            default:
                Bundle bundle = new Bundle();
                // Both wallet pages get the same arguments: the wallet currency configuration's
                // attributes as JSON under "currency". pageTitles must therefore hold a Wallet
                // first.
                bundle.putString("currency", GsonUtils.toJson(((Wallet) this.pageTitles).getCurrencyConfig().toAttributes()));
                BaseMvpFragment fragment;
                if (i == 0)
                {
                    WalletTransactionsFragment transactionsFragment = new WalletTransactionsFragment();
                    fragment = transactionsFragment;
                    fragment.setArguments(bundle);
                    // Only position 0 gets the transactions fragment, with this adapter as its
                    // pendingTask. Every other position gets a market-list fragment.
                    transactionsFragment.pendingTask = this;
                }
                else
                {
                    MarketListFragment marketListFragment = new MarketListFragment();
                    fragment = marketListFragment;
                    fragment.setArguments(bundle);
                }
                return fragment;
        }
    }

    /** The wallet whose pages are shown (wallet details). */
    public Wallet getWallet()
    {
        return (Wallet) this.pageTitles;
    }

    public void setWallet(Wallet wallet)
    {
        this.pageTitles = wallet;
    }

    public Object getListener()
    {
        return this.pageListener;
    }

    public void setListener(Object listener)
    {
        this.pageListener = listener;
    }

    /** Rebuilds the pages and their titles. */
    public void reload()
    {
        notifyDataSetChanged();
    }

    /** Shows the titles set in pageTitles (e.g. after a language change). */
    public void notifyTitlesChanged()
    {
        notifyDataSetChanged();
    }

    /**
     * Mode 0 only. Keeps fragments and titles at matching indexes, so getPageTitle(i) names
     * getItem(i).
     */
    public void addPage(BaseMvpFragment fragment, String title)
    {
        ((ArrayList) this.pages).add(fragment);
        ((ArrayList) this.pageTitles).add(title);
    }

    /**
     * Mode 1 constructor: leaves pages and pageTitles unset, so the title array and the wallet
     * must be assigned before the pager queries the adapter.
     */
    public TabPagerAdapter(FragmentManager manager, int behavior)
    {
        super(manager, behavior);
        this.mode = 1;
    }

    @Override
    public final void onPageSelected(int position)
    {
        switch (this.mode)
        {
        }
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position)
    {
        switch (this.mode)
        {
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        switch (this.mode)
        {
            case 0:
                RootNavigationListener listener = (RootNavigationListener) this.pageListener;
                if (listener != null)
                {
                    listener.getClass();
                }
                break;
            default:
                break;
        }
    }
}
