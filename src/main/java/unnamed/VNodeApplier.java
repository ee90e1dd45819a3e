/*
 * Applies tree edits to ch5 groups: a inserts, e hands a range to h, d moves nodes, and p hands h
 * the root's full child range. Each edit first passes its node through asGroup.
 */
package unnamed;

import java.util.ArrayList;

public final class VNodeApplier extends d1 {
    @Override
    public final void i(int i, Object obj) {
        // Nothing to do here; nodes are inserted in a().
    }

    public static ch5 asGroup(ovc node) {
        if (node instanceof ch5) {
            return (ch5) node;
        }
        // If jm.n returns, null comes back and the caller's next call fails.
        jm.n("Cannot only insert VNode into Group");
        return null;
    }

    @Override
    public final void a(int i, Object obj) {
        ovc node = (ovc) obj;
        asGroup((ovc) this.b).e(i, node);
    }

    @Override
    public final void e(int i, int i2) {
        asGroup((ovc) this.b).h(i, i2);
    }

    @Override
    public final void d(int i, int i2, int i3) {
        ch5 group = asGroup((ovc) this.b);
        ArrayList arrayList = group.c;
        int i4 = 0;
        if (i > i2) {
            while (i4 < i3) {
                ovc node = (ovc) arrayList.get(i);
                arrayList.remove(i);
                arrayList.add(i2, node);
                i2++;
                i4++;
            }
        } else {
            // i2 counts positions before removal, so each node goes to i2 - 1 and the next node
            // slides into i. For example, [A,B,C,D] with i=0, i2=3 and count 2 gives [C,A,B,D].
            while (i4 < i3) {
                ovc node = (ovc) arrayList.get(i);
                arrayList.remove(i);
                arrayList.add(i2 - 1, node);
                i4++;
            }
        }
        group.c();
    }

    @Override
    public final void p() {
        // Passes h the range from 0 to the child count, which covers every child of the group in
        // a.
        ch5 group = asGroup((ovc) this.a);
        group.h(0, group.c.size());
    }

    public VNodeApplier(Object obj) {
        super(obj);
    }
}
