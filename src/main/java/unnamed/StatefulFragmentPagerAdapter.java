/*
 * Adapts a list of fragments to a ViewPager, one page per fragment, following the pager's update
 * cycle. startUpdate checks the container, instantiateItem and destroyItem queue adds and removes
 * on one shared FragmentTransaction, setPrimaryItem switches which page is marked visible, and
 * finishUpdate commits the batch at once. Pages come from addFragment(). instantiatedFragments and
 * savedStates are both indexed by page position: the first holds live fragments and the second
 * holds the states of destroyed ones. saveState() and restoreState() carry both across recreation
 * in a Bundle.
 */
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
    /**
     * Set while finishUpdate commits; a nested finishUpdate during the commit only drops
     * curTransaction instead of committing again.
     */
    public boolean executingTransaction;
    public final FragmentManager fragmentManager;
    /**
     * Index-aligned with titles. Both lists grow only through addFragment(), so page i's title is
     * titles.get(i).
     */
    public final ArrayList<BaseMvpFragment> fragments;
    /**
     * Live fragment at each position, null where none exists; it is padded with nulls so
     * set(position) can be used.
     */
    public final ArrayList<Fragment> instantiatedFragments = new ArrayList<>();
    /**
     * Optional; when it is null, selections still reach analytics.
     */
    public PageSelectedListener pageChangeListener;
    /**
     * Saved state per position, written when a page is destroyed and applied when it is recreated;
     * null where none was kept.
     */
    public final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    public final ArrayList<String> titles;
    /**
     * A single transaction is shared by every add and remove in one pager pass. finishUpdate() runs
     * it and clears it.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * The page currently marked visible through menu visibility and the user-visible hint.
     */
    public Fragment currentPrimaryItem = null;

    public StatefulFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        PageSelectedListener pageSelectedListener = this.pageChangeListener;
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position);
        }
        // Analytics are skipped when no AnalyticsHolder instance exists. Only positions 0 to 3
        // have a label, so other pages are not tracked.
        AnalyticsHolder holder = AnalyticsHolder.instance;
        if (holder != null) {
            MixpanelTracker tracker = holder.mixpanelTracker;
            if (position == 0) {
                tracker.trackExchangeMenuClick("charts");
            } else if (position == 1) {
                tracker.trackExchangeMenuClick("TRADE");
            } else if (position == 2) {
                tracker.trackExchangeMenuClick("trades");
            } else if (position == 3) {
                tracker.trackExchangeMenuClick("my orders");
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        ArrayList<Fragment.SavedState> states;
        // Pad with nulls until index position exists. For example, size 1 and position = 3 adds three nulls,
        // giving size 4.
        while (true) {
            states = this.savedStates;
            if (states.size() > position) {
                break;
            }
            states.add(null);
        }
        // A fragment that is not added stores null, replacing any older state kept for this
        // position.
        states.set(position, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Assumes instantiateItem() already padded instantiatedFragments past index position. Otherwise set() throws
        // IndexOutOfBoundsException.
        this.instantiatedFragments.set(position, null);
        // The removal is only queued; the fragment stays attached until finishUpdate commits.
        this.curTransaction.remove(fragment);
        // Forget the primary item once it is removed, so setPrimaryItem() does not try to hide a detached
        // fragment.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.curTransaction;
        if (transaction != null) {
            if (!this.executingTransaction) {
                try {
                    this.executingTransaction = true;
                    // Runs the whole batch synchronously and is allowed even after the host's
                    // state was saved. The finally block resets the flag even if the commit
                    // throws.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.executingTransaction = false;
                }
            }
            // Cleared even when the commit was skipped, so the next pass starts a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE: after notifyDataSetChanged() every page is destroyed and recreated,
        // which is what refresh() relies on.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Throws for a position with no title, since titles only grows through addFragment().
        return this.titles.get(position);
    }

    @Override
    public final Fragment instantiateItem(ViewGroup viewPager, int position) {
        Fragment fragment;
        ArrayList<Fragment> instantiated = this.instantiatedFragments;
        // A cached live fragment is returned without touching the transaction.
        if (instantiated.size() > position && (fragment = instantiated.get(position)) != null) {
            return fragment;
        }
        if (this.curTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.curTransaction = fragmentManager.beginTransaction();
        }
        Fragment pageFragment = this.fragments.get(position);
        ArrayList<Fragment.SavedState> states = this.savedStates;
        // State left by destroyItem() is applied before the fragment is added, so the page reopens
        // where it was.
        if (states.size() > position) {
            Fragment.SavedState savedState = states.get(position);
            if (savedState != null) {
                pageFragment.setInitialSavedState(savedState);
            }
        }
        while (instantiated.size() <= position) {
            instantiated.add(null);
        }
        // New pages start hidden. Only setPrimaryItem() makes the primary page's menu and hint visible.
        pageFragment.setMenuVisibility(false);
        pageFragment.setUserVisibleHint(false);
        instantiated.set(position, pageFragment);
        // The fragment is added into the pager by its view id, which startUpdate() requires to be
        // set.
        this.curTransaction.add(viewPager.getId(), pageFragment);
        return pageFragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList<Fragment.SavedState> states = this.savedStates;
            // Both lists are rebuilt from the bundle, dropping anything held before.
            states.clear();
            ArrayList<Fragment> instantiated = this.instantiatedFragments;
            instantiated.clear();
            if (parcelableArray != null) {
                int stateIndex = 0;
                while (stateIndex < parcelableArray.length) {
                    states.add((Fragment.SavedState) parcelableArray[stateIndex]);
                    stateIndex++;
                }
            }
            for (String key : bundle.keySet()) {
                // Only keys written by saveState() start with "f"; "states" does not. For "f2" the
                // position is 2, and slots 0 and 1 stay null unless their keys are present too.
                if (key.startsWith("f")) {
                    int position = Integer.parseInt(key.substring(1));
                    FragmentManager fragmentManager = this.fragmentManager;
                    // getFragment throws when the saved fragment no longer exists.
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment == null) {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(key));
                    } else {
                        while (instantiated.size() <= position) {
                            instantiated.add(null);
                        }
                        // Restored fragments start hidden, and setPrimaryItem() shows the current
                        // one.
                        fragment.setMenuVisibility(false);
                        instantiated.set(position, fragment);
                    }
                }
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle;
        ArrayList<Fragment.SavedState> states = this.savedStates;
        // Returns null when there is neither saved state nor an added fragment. For 3 saved states
        // and added fragments at 0 and 1, the bundle holds a 3-element "states" array plus the
        // keys "f0" and "f1".
        if (states.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] stateArray = new Fragment.SavedState[states.size()];
            states.toArray(stateArray);
            bundle.putParcelableArray("states", stateArray);
        } else {
            bundle = null;
        }
        for (int i = 0; i < this.instantiatedFragments.size(); i++) {
            Fragment fragment = this.instantiatedFragments.get(i);
            // Fragments that are not added are skipped, so their slots come back null after
            // restore.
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
    public final void setPrimaryItem(ViewGroup viewPager, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment previousPrimary = this.currentPrimaryItem;
        // Nothing changes when the same page is set again; otherwise the old page is hidden before
        // the new one is shown.
        if (fragment != previousPrimary) {
            if (previousPrimary != null) {
                previousPrimary.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewPager) {
        // -1 is View.NO_ID; the check fails early because pages are added into the container by
        // its id.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /** Rebuilds the pages after fragments or titles changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Appends the page and its title together, keeping both lists the same length. Once the
     * adapter is attached, refresh() must follow so the pager sees the new count.
     */
    public final void addFragment(BaseMvpFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
