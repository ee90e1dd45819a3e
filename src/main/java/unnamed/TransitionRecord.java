/*
 * State for a single transition: two named tracks built from the given prefix, observable flags
 * with float and long values, and four timestamps that all start at -1.
 */
package unnamed;

public final class TransitionRecord {
    public final NamedTrack sourceTrack;
    public final NamedTrack targetTrack;
    public final SizeState activeFlag = StateUtils.stateOf(true);
    public final SizeState reverseFlag = StateUtils.stateOf(false);
    public final FloatState startValue = new FloatState(0);
    public final LongState timeValue = new LongState(0);
    public final FloatState endValue = new FloatState(1);
    public long sourceTimestamp;
    public long targetTimestamp;
    public long lastSourceTimestamp;
    public long lastTargetTimestamp;

    public TransitionRecord(String prefix) {
        // A prefix of "fade" yields tracks named "fade source" and "fade target"; a null prefix
        // throws NullPointerException.
        sourceTrack = new NamedTrack(prefix.concat(" source"));
        targetTrack = new NamedTrack(prefix.concat(" target"));

        sourceTimestamp = -1;
        targetTimestamp = -1;
        lastSourceTimestamp = -1;
        lastTargetTimestamp = -1;
    }
}
