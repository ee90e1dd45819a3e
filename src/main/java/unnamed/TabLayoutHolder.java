/*
 * Pairs a Material TabLayout with a mutable scrollable flag, which is false until a caller sets
 * it.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {
	public boolean scrollable;
	public final TabLayout tabLayout;

	public TabLayoutHolder(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}
}
