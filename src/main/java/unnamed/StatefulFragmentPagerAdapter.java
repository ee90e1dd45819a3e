package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter (androidx FragmentStatePagerAdapter's scheme) that keeps each page's saved state by page index, so a page destroyed by the pager
 * can be recreated later with that state. It also reports page selections to a listener and to
 * analytics.
 */
public final class StatefulFragmentPagerAdapter extends PagerAdapter implements PageChangeListener {
    public boolean executingTransaction;
    public final FragmentManager fragmentManager;
    /**
     * Index-aligned with titles. Both lists grow only through addFragment(), so page i's title is
     * titles.get(i).
     */
    public final ArrayList<BaseMvpFragment> fragments;
    public final ArrayList<Fragment> instantiatedFragments = new ArrayList<>();
    public PageSelectedListener pageChangeListener;
    public final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    public final ArrayList<String> titles;
    /**
     * A single transaction is shared by every add and remove in one pager pass. finishUpdate() runs
     * it and clears it.
     */
    public FragmentTransaction curTransaction = null;
    public Fragment currentPrimaryItem = null;

    public StatefulFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final void onPageScrolled(float f, int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The listener is notified before analytics. Either one may be absent.
        PageSelectedListener pageSelectedListener = this.pageChangeListener;
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(i);
        }
        AnalyticsHolder holder = AnalyticsHolder.instance;
        if (holder != null) {
            MixpanelTracker tracker = holder.mixpanelTracker;
            // Only pages 0 to 3 have an analytics label. Any other index sends nothing.
            if (i == 0) {
                tracker.trackExchangeMenuClick("charts");
            } else if (i == 1) {
                tracker.trackExchangeMenuClick("TRADE");
            } else if (i == 2) {
                tracker.trackExchangeMenuClick("trades");
            } else if (i == 3) {
                tracker.trackExchangeMenuClick("my orders");
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object obj) {
        Fragment oVar = (Fragment) obj;
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        ArrayList<Fragment.SavedState> arrayList;
        // Pad with nulls until index i exists. For example, size 1 and i = 3 adds three nulls,
        // giving size 4.
        while (true) {
            arrayList = this.savedStates;
            if (arrayList.size() > i) {
                break;
            }
            arrayList.add(null);
        }
        arrayList.set(i, oVar.isAdded() ? this.fragmentManager.saveFragmentInstanceState(oVar) : null);
        // Assumes instantiateItem() already padded instantiatedFragments past index i. Otherwise set() throws
        // IndexOutOfBoundsException.
        this.instantiatedFragments.set(i, null);
        this.curTransaction.remove(oVar);
        // Forget the primary item once it is removed, so setPrimaryItem() does not try to hide a detached
        // fragment.
        if (oVar.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction aVar = this.curTransaction;
        if (aVar != null) {
            // Guards against running the transaction again while it is already running. The flag
            // is reset in finally, so a thrown exception cannot leave it stuck.
            if (!this.executingTransaction) {
                try {
                    this.executingTransaction = true;
                    aVar.commitNowAllowingStateLoss();
                } finally {
                    this.executingTransaction = false;
                }
            }
            // Cleared even when the run was skipped, so the next pass starts a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    @Override
    public final Fragment instantiateItem(ViewGroup viewPager, int i) {
        Fragment fragment;
        ArrayList<Fragment> arrayList = this.instantiatedFragments;
        // A page that is still instantiated is returned as is, and no transaction is opened.
        if (arrayList.size() > i && (fragment = arrayList.get(i)) != null) {
            return fragment;
        }
        if (this.curTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.curTransaction = fragmentManager.beginTransaction();
        }
        // The same fragment instance from fragments is reused each time the page is recreated.
        Fragment fragment2 = this.fragments.get(i);
        ArrayList<Fragment.SavedState> arrayList2 = this.savedStates;
        if (arrayList2.size() > i) {
            Fragment.SavedState bundleParcelable = arrayList2.get(i);
            // Saved state is applied only here, before the fragment is added.
            // Fragment.setInitialSavedState rejects a fragment that is already added.
            if (bundleParcelable != null) {
                fragment2.setInitialSavedState(bundleParcelable);
            }
        }
        while (arrayList.size() <= i) {
            arrayList.add(null);
        }
        // New pages start hidden. Only setPrimaryItem() makes the primary page's menu and hint visible.
        fragment2.setMenuVisibility(false);
        fragment2.setUserVisibleHint(false);
        arrayList.set(i, fragment2);
        this.curTransaction.add(viewPager.getId(), fragment2);
        return fragment2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // A null state leaves both lists untouched.
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList<Fragment.SavedState> arrayList = this.savedStates;
            // Both lists are cleared first, so entries from before the restore cannot mix with the
            // restored ones.
            arrayList.clear();
            ArrayList<Fragment> arrayList2 = this.instantiatedFragments;
            arrayList2.clear();
            if (parcelableArray != null) {
                int i = 0;
                while (i < parcelableArray.length) {
                    arrayList.add((Fragment.SavedState) parcelableArray[i]);
                    i++;
                }
            }
            for (String str : bundle.keySet()) {
                // Every key starting with "f" must have an integer suffix, or parseInt throws.
                // "states" does not start with "f". For example, "f2" restores into index 2 after
                // padding the list to size 3.
                if (str.startsWith("f")) {
                    int parseInt = Integer.parseInt(str.substring(1));
                    FragmentManager fragmentManager = this.fragmentManager;
                    // getFragment throws when the saved fragment no longer exists.
                    Fragment b = fragmentManager.getFragment(bundle, str);
                    if (b == null) {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(str));
                    } else {
                        while (arrayList2.size() <= parseInt) {
                            arrayList2.add(null);
                        }
                        b.setMenuVisibility(false);
                        arrayList2.set(parseInt, b);
                    }
                }
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle;
        ArrayList<Fragment.SavedState> arrayList = this.savedStates;
        // Returns null when there are no saved states and no added fragments.
        if (arrayList.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] bundleParcelableArr = new Fragment.SavedState[arrayList.size()];
            arrayList.toArray(bundleParcelableArr);
            bundle.putParcelableArray("states", bundleParcelableArr);
        } else {
            bundle = null;
        }
        for (int i = 0; i < this.instantiatedFragments.size(); i++) {
            Fragment fragment = this.instantiatedFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The key must carry the "f" prefix and the index that restoreState() parses back.
                this.fragmentManager.putFragment(bundle, "f" + i, fragment);
            }
        }
        return bundle;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewPager, int i, Object obj) {
        Fragment oVar = (Fragment) obj;
        Fragment oVar2 = this.currentPrimaryItem;
        // At most one fragment is marked visible at a time. Reselecting the same one does nothing.
        if (oVar != oVar2) {
            if (oVar2 != null) {
                oVar2.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            oVar.setMenuVisibility(true);
            oVar.setUserVisibleHint(true);
            this.currentPrimaryItem = oVar;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewPager) {
        // View.NO_ID. Fragments are added into the pager by its id, so a pager without an id
        // cannot host them.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /** Rebuilds the pages after fragments or titles changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Appends a page and its title together, keeping the two lists the same length.
     */
    public final void addFragment(BaseMvpFragment baseMvpFragment, String str) {
        this.fragments.add(baseMvpFragment);
        this.titles.add(str);
    }
}
