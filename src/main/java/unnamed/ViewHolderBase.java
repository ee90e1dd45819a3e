/*
 * Declares no members of its own; all its behavior comes from BaseHolder.
 */
package unnamed;

public final class ViewHolderBase extends BaseHolder {

}
