package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class EXTENSION_REGISTRY_CLASS;

    static {
        Class cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // left null when the class is not on the classpath
        }
        // Stays null when the lookup fails, so readers must handle a null class.
        EXTENSION_REGISTRY_CLASS = cls;
    }
}
