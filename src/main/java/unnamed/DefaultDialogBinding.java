/*
 * Final LockFreeQueue subclass that declares no members of its own.
 */
package unnamed;

public final class DefaultDialogBinding extends LockFreeQueue {}
