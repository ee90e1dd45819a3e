/*
 * Immutable wrapper that carries one ContainerContent reference in a public final field.
 */
package unnamed;

public final class ContainerHolder {
	public final ContainerContent value;

	public ContainerHolder( final ContainerContent value )
	{
		this.value = value;
	}
}
