package unnamed;

/**
 * Looks up a ServiceProvider by class, and reports whether a class has one.
 */
public interface ProtoMessageInfoFactory
{
    ServiceProvider getProvider(Class type);
    
    boolean hasProvider(Class type);
}
