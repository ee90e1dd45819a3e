/*
 * Two-state visibility enum whose entries list is built once from values() and shared by every
 * caller.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Visibility {
	Shown,
	Hidden;

	private static final EnumEntryList entries = EnumEntriesFactory.create(values());

	@NotNull
	public static EnumEntryList getEntries() {
		return entries;
	}

}
