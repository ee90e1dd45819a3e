package unnamed;

/**
 * Three overloads that create a CloseableViewModel, keyed by KClassKey or Class.
 */
public abstract interface ViewModelFactory {
	public abstract CloseableViewModel create( final KClassKey type, final CreationExtras extras );

	public abstract CloseableViewModel create( final Class type );
	public abstract CloseableViewModel create( final Class type, final CreationExtras extras );
}
