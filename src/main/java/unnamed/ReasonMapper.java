/*
 * Maps an integer code to a Reason by delegating to Reason.fromCode.
 */
package unnamed;

public final class ReasonMapper implements NumberMapper {
    @Override
    public final Reason fromCode(int i) {
        return Reason.fromCode(i);
    }
}
