/*
 * Defines two sealed TraceData constants: EMPTY, with no parent and no entries, and DEFAULT_FLAGS,
 * a child of EMPTY whose own store holds one entry, FLAG_KEY mapped to TRUE.
 */
package unnamed;

public final class FlagSet extends TraceData {
    public static final TraceData EMPTY = new FlagSet(null, new EntryStore(0)).seal();
    public static final TraceData DEFAULT_FLAGS;

    static {
        TraceData flag = new FlagSet(EMPTY, new EntryStore(0));
        boolean notSealed = !flag.sealed;
        Boolean value = Boolean.TRUE;
        // Both checks pass here because the instance is new and unsealed, and seal is called only
        // after the put.
        StateChecks.checkState("Can't mutate after handing to trace", notSealed);
        StateChecks.checkState("Key already present", !flag.hasFlagKey());
        flag.entries.put(TraceData.FLAG_KEY, value);
        DEFAULT_FLAGS = flag.seal();
    }

    public FlagSet(TraceData parent, EntryStore store) {
        super(parent, store);
    }
}
