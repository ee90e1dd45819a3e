package unnamed;

/**
 * The companion object of ComplianceLevel (it declares no members of its own).
 */
public final class ComplianceLevelCompanion {
    public ComplianceLevelCompanion() {
    }
}
