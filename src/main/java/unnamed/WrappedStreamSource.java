/*
 * Adds nothing; it wraps a StreamSource in a DelegatingSource.
 */
package unnamed;

public final class WrappedStreamSource extends DelegatingSource {
	public WrappedStreamSource(StreamSource source) {
		super(source);
	}
}
