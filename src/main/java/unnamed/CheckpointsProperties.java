package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The "properties" of a KYC checkpoints step: its checkpoints in order, the optional declaration
 * and location-mismatch sheets, and the user data carried to the upload that follows.
 */
public final class CheckpointsProperties implements Serializable {
    public ArrayList<CheckPoint> checkpoints;
    public Declaration declaration;
    public DeclarationStepAnalytics locationMismatch;
    public HashMap userData;
}
