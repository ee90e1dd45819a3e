package unnamed;

/**
 * Resource ids that must match the generated resource table.
 */
public final class LocationPermissionStrings {
    public static final int location_permission_name_for_title = 2131952797;
    public static final int location_permission_settings_message = 2131952798;

    private LocationPermissionStrings() {
    }
}
