/*
 * Collects contributions in a list and turns them into a SetOfContributions in build(). Null items
 * are refused with an ErrorReporter.g message instead of being added. build() either passes the
 * array through unchanged or first blanks out empty contributions and then hands the array over
 * together with the comparator SetOfContributions.d.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class ContributionsBuilder {
    public final ArrayList items;

    public ContributionsBuilder(int i) {
        switch (i) {
            case 1:
                this.items = new ArrayList();
                new ArrayList();
                new ArrayList();
                return;
            case 2:
                this.items = new ArrayList();
                return;
            case 3:
                // Kind 3 presizes the list for 9 elements; the other kinds use the default
                // capacity.
                this.items = new ArrayList(9);
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    public void addContribution(Object obj) {
        if (obj != null) {
            this.items.add(obj);
        } else {
            ErrorReporter.g("Set contributions cannot be null");
        }
    }

    public SetOfContributions build() {
        ArrayList arrayList = this.items;
        // Exactly two items with a non-null first item skip the emptiness pass, and the array goes
        // over without a comparator.
        if (arrayList.size() == 2 && arrayList.get(0) != null) {
            return new SetOfContributions(arrayList.toArray());
        }
        Object[] array = arrayList.toArray();
        Comparator comparator = SetOfContributions.d;
        int length = array.length;
        // Only even indexes are checked, and each must hold a Contribution or null: for [a, x, c,
        // y] with c.b empty, the result is [a, x, null, y].
        for (int i = 0; i < length; i += 2) {
            Contribution contribution = (Contribution) array[i];
            if (contribution != null && contribution.b.isEmpty()) {
                array[i] = null;
            }
        }
        return new SetOfContributions(array, SetOfContributions.d);
    }
}
