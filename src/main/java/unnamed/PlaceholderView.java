/*
 * Empty BaseIndicatorView subclass; all its behaviour comes from the superclass.
 */
package unnamed;

public final class PlaceholderView extends BaseIndicatorView {
}
