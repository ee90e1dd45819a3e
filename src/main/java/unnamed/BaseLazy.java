package unnamed;

/** A value a TaskRegistry entry gives when it is resolved against the service registry. */
public abstract class BaseLazy {
    public abstract Object resolve(ServiceLocator2 ctx);
}
