/*
 * Holds an entry value and an exit value as an immutable pair with value-based equality, hashing
 * and a readable toString.
 */
package unnamed;

public final class EntryExitAnimation {

    public final int entry;
    public final int exit;

    public EntryExitAnimation(int entry, int exit) {
        this.entry = entry;
        this.exit = exit;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EntryExitAnimation)) {
            return false;
        }
        EntryExitAnimation that = (EntryExitAnimation) object;
        if (this.entry != that.entry) {
            return false;
        }
        return this.exit == that.exit;
    }

    @Override
    public final int hashCode() {
        // The hash combines both fields, so swapped pairs differ: entry 1 with exit 2 gives 1 * 31
        // + 2 = 33, while entry 2 with exit 1 gives 63.
        return (this.entry * 31) + this.exit;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Animation(entry=");
        sb.append(this.entry);
        sb.append(", exit=");
        // LayoutInflaterHelper.appendAndClose receives the builder, the exit value and the closing
        // parenthesis.
        return LayoutInflaterHelper.appendAndClose(sb, this.exit, ')');
    }
}
