/*
 * Recycler holder that adds a mutable timestamp to its base class and passes the int argument
 * through.
 */
package unnamed;

public class RecyclerTimestampHolder extends BaseRecyclerHolder {
    public long timestamp;

    public RecyclerTimestampHolder(int i) {
        super(i);
    }
}
