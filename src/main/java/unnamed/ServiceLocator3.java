package unnamed;

/**
 * Finds service providers by the class they serve.
 */
public interface ServiceLocator3
{
    ServiceProvider getProvider(Class type);
    
    boolean hasProvider(Class type);
}
