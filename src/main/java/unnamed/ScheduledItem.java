/*
 * Orders items in three steps. Items without flag 4 come before items that have it, then lower
 * priority comes first, then lower sequence.
 */
package unnamed;

public final class ScheduledItem extends RecyclerTimestampHolder implements Comparable {

    /**
     * Breaks ties when flags and priorities match; equal sequences make compareTo return 0.
     */
    public long sequence;

    public ScheduledItem(int sizeGroup) {
        super(sizeGroup);
    }

    @Override
    public int compareTo(Object obj) {
        ScheduledItem other = (ScheduledItem) obj;

        boolean thisActivated = hasFlag(4);
        boolean otherActivated = other.hasFlag(4);

        if (thisActivated != otherActivated) {
            return thisActivated ? 1 : -1;
        }

        // Priorities 3 and 5 give diff -2, so the result is -1; equal priorities fall through to
        // the sequence.
        long diff = this.priority - other.priority;
        if (diff == 0L) {
            diff = this.sequence - other.sequence;
            if (diff == 0L) {
                return 0;
            }
        }

        return diff > 0L ? 1 : -1;
    }
}
