package unnamed;

public abstract class ConstantsHolder3 {
    public static final int stable;

    static {
        stable = 0;
        // Reading the field makes BaseStability initialize first.
        int baseStable = BaseStability.stable;
    }
}
