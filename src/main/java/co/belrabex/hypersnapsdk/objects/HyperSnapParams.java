package co.belrabex.hypersnapsdk.objects;

/** Parameters of the SDK's initialisation. */
public final class HyperSnapParams {
    private HyperSnapParams() {
    }

    /** The region whose servers the SDK talks to. */
    public enum Region {
        India,
        AsiaPacific,
        UnitedStates,
        Africa
    }
}
