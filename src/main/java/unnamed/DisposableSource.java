/*
 * Marker interface that adds no members to BaseSource, so it only tags a source type.
 */
package unnamed;

public interface DisposableSource extends BaseSource {
}
