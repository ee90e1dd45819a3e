package unnamed;
import kotlin.reflect.KClass;

/**
 * Three overloads that create a CloseableViewModel, keyed by KClass or Class.
 */
public abstract interface ViewModelFactory {
	public abstract CloseableViewModel create( final KClass type, final CreationExtras extras );

	public abstract CloseableViewModel create( final Class type );
	public abstract CloseableViewModel create( final Class type, final CreationExtras extras );
}
