/*
 * Final subclass of BaseHolder that adds nothing of its own.
 */
package unnamed;

public final class DefaultBase extends BaseHolder {
}
